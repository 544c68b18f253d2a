// Stand-in for the GPU image library's exposure filter: keeps its value j (uniform location i).
package e.a.a.a.a;

public class f_2 extends h_2 {
    public int i;
    public float j;
}
