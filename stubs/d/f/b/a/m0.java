// Stand-in for the media player library's default listener methods: each does nothing.
package d.f.b.a;

public final class m0 {
    public static void a(n0.a_2 l, boolean shuffle) {
    }

    public static void b(n0.a_2 l, k0 parameters) {
    }

    public static void c(n0.a_2 l, x error) {
    }

    public static void e(n0.a_2 l, int repeatMode) {
    }

    public static void f(n0.a_2 l, int reason) {
    }

    public static void g(n0.a_2 l) {
    }

    public static void h(n0.a_2 l, boolean isLoading) {
    }

    public static void i(n0.a_2 l, u0 timeline, Object manifest, int reason) {
    }

    public static void j(n0.a_2 l, d.f.b.a.d1.k0 groups, d.f.b.a.f1.j selections) {
    }
}
