// Stand-in for the GPU image library's sharpen filter: keeps its value j (uniform location i).
package e.a.a.a.a;

public class j extends h_2 {
    public int i;
    public float j;
}
