// Stand-in for the ads SDK's banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Adaptive banner size for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Carries no size; width ignored.
        return new AdSize();
    }
}
