// Stand-in for the ads SDK's logging.
package d.f.b.b.a.x;

import android.util.Log;

public class a_2 {
    public static void X2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void J2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
