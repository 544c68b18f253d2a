// Stand-in for the GPU image library's highlight-shadow filter: keeps shadows j and highlights l (locations i, k).
package e.a.a.a.a;

public class g_2 extends h_2 {
    public int i, k;
    public float j, l;
}
