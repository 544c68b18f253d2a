// Stand-in for the media player library's utilities: the user agent.
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {
    /** The user agent for the application name. */
    public static String getUserAgent(Context context, String applicationName) {
        // Bare name; library appends versions.
        return applicationName;
    }
}
