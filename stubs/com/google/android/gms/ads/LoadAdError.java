// Stand-in for the ads SDK's LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError {
    /**
     * Code and message are dropped.
     */
    public LoadAdError(int code, String message) {
    }
}
