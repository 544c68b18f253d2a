// Stand-in for the ads SDK's interstitial ad: a request is answered with no fill, so nothing is shown.
package com.google.android.gms.ads.interstitial;

public class InterstitialAd {
    /** Asks for an ad; the answer is no fill. */
    public void a() {
    }
}
