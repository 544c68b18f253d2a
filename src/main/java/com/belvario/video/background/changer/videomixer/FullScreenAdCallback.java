package com.belvario.video.background.changer.videomixer;

/**
 * Follows a shown app-open ad: marks it showing, and once dismissed drops it and fetches the next.
 */
public class FullScreenAdCallback extends d.f.b.b.a.l {
    public final AppOpenManager manager;

    public FullScreenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
}
