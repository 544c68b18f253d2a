// Stand-in for the ads SDK's ad request and its builder.
package d.f.b.b.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
