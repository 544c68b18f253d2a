// Stand-in for the ads SDK's video options.
package d.f.b.b.a;

public class s {
    public final boolean a;

    public s(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        /** Start muted. */
        public boolean a;
    }
}
