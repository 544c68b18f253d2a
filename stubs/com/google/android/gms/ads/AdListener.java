// Stand-in for the ads SDK's ad listener: onAdFailedToLoad(error) hears of a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
