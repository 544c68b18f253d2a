// Stand-in for the media player library's utilities: the user agent.
package d.f.b.a.i1;

import android.content.Context;

public class a0 {
    /** The user agent for the application name. */
    public static String s(Context context, String applicationName) {
        return applicationName;
    }
}
