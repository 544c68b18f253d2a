// Stand-in for the GPU image library's base filter: no shader runs; the values stay in the filter's fields.
package e.a.a.a.a;

public class h_2 {
    /** Sets a float uniform at a location; there is no GL program here. */
    public void i(int location, float value) {
    }
}
