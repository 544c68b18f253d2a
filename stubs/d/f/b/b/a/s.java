// Stand-in for the ads SDK's video options: the stand-in ads have no video, so nothing is kept.
package d.f.b.b.a;

public class s {
    public s(a_2 builder) {
    }

    public static class a_2 {
        /** Start muted. */
        public boolean a;
    }
}
