// Stand-in for the ads SDK's video controller: the stand-in ads have no video.
package d.f.b.b.a;

public class r {
    /** Whether the ad has video content. */
    public boolean a() {
        return false;
    }

    /** Sets the video lifecycle callbacks. */
    public void b(a_2 callbacks) {
    }

    /** Video lifecycle callbacks; a() when the video ends. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
