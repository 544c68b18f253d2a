// Stand-in for the GPU image library's white-balance filter: keeps its temperature l.
package e.a.a.a.a;

public class k extends h_2 {
    public float l = 5000.0F;

    /** Sets the temperature. */
    public void j(float temperature) {
        l = temperature;
    }
}
