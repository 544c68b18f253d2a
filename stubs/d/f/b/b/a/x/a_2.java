// Stand-in for the ads SDK's argument checks and logging.
package d.f.b.b.a.x;

import android.util.Log;

public class a_2 {
    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void e3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void X2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void J2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
