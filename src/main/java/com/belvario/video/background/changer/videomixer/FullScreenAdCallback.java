/*
 * Keeps the AppOpenManager's shared static showing flag in step with the ad it is attached to, and
 * refills the manager's ad slot after each dismissal.
 */
package com.belvario.video.background.changer.videomixer;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows a shown app-open ad: marks it showing, and once dismissed drops it and fetches the next.
 */
public class FullScreenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public FullScreenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared before fetchAd, so the dismissed ad cannot be shown a second time.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
}
