// Stand-in for the media player library's Player interface: its event listener.
package d.f.b.a;

public interface n0 {
    /** Player events; the stand-in player reports only e(playWhenReady, state). */
    interface a_2 {
        void C(boolean isLoading);

        void E(k0 parameters);

        void c();

        void g(boolean shuffle);

        void i(int repeatMode);

        void m(u0 timeline, Object manifest, int reason);

        void n(int reason);

        void q(x error);

        void z(d.f.b.a.d1.k0 groups, d.f.b.a.f1.j selections);

        void e(boolean playWhenReady, int state);
    }
}
