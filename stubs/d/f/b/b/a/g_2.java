// Stand-in for the ads SDK's banner size.
package d.f.b.b.a;

import android.content.Context;

public class g_2 {
    /** Adaptive banner size for a width in dp. */
    public static g_2 a(Context context, int width) {
        return new g_2();
    }
}
