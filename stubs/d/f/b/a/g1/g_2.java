// Stand-in for the ads SDK's initialisation entry: completes at once, keeps nothing.
package d.f.b.a.g1;

import android.content.Context;

import d.f.b.b.a.p;
import d.f.b.b.a.y.b_2;
import d.f.b.b.a.y.c_2;

public class g_2 {
    public static void m(Context context, c_2 listener) {
        listener.a(new b_2() {
        });
    }

    /** Sets the request configuration. */
    public static void t(p configuration) {
    }
}
