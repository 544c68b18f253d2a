// Stand-in for the ads SDK's AppOpenAd; the stand-in loader never delivers one.
package d.f.b.b.a.u;

import android.app.Activity;

public abstract class a_2 {
    public abstract void a(d.f.b.b.a.l callback);

    public abstract void b(Activity activity);

    /** The load callback: b(ad) on a fill, a(error) on a failure. */
    public abstract static class a_3 {
        public abstract void b(Object ad);

        public abstract void a(d.f.b.b.a.m error);
    }
}
