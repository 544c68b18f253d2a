/*
 * Caches one App Open ad and shows it when the whole app process comes back to the foreground. The
 * constructor registers the same object for per-activity callbacks on appData and for process
 * lifecycle events. The activity callbacks keep currentActivity pointing at the most recently
 * started or resumed activity, which onStart uses as the host for show. On each process start,
 * onStart shows the cached ad if it is under four hours old and no ad is showing; otherwise it
 * starts a load through fetchAd. When GlobalAppData.l is true, onStart neither shows nor loads.
 */
package com.belvario.video.background.changer.videomixer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Passed straight to AppOpenAd.load, so it must be assigned before the first fetchAd.
     */
    public static String adUnitId;

    public static boolean isShowingAd;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds at which the cached ad arrived; stays 0 until the first successful load.
     */
    public long loadTime = 0;

    public AppOpenAd appOpenAd = null;
    /**
     * Can be null after onActivityDestroyed, and onStart passes it to show as it is.
     */
    public Activity currentActivity;

    public final GlobalAppData appData;

    /**
     * Each instance registers itself twice, once with the application and once with the process
     * lifecycle, so creating a second manager would deliver every event to both.
     */
    public AppOpenManager(GlobalAppData appData) {
        this.appData = appData;
        this.appData.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while a fresh ad is cached. Otherwise it starts a load whose result reaches
     * loadCallback.onAdLoaded. Failures leave appOpenAd unchanged, so the next onStart tries
     * again.
     */
    public void fetchAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Load failures are ignored.
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(this.appData, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }






    /**
     * The limit 1000 * 3600 * 4 is 14,400,000 ms, or four hours, and fits in an int. An ad loaded
     * at time t counts as available at t + 3h59m but not at t + 4h, which makes fetchAd replace
     * it.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null &&
                (new Date()).getTime() - loadTime < 1000 * 3600 * 4;
    }
    private AdRequest getAdRequest()
    {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        return requestBuilder.build();
    }


  /**
   * Reached through the process lifecycle, so it runs when the app's first activity starts after
   * all activities were stopped, not on every activity start.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!GlobalAppData.l){
            if (!isShowingAd && isAdAvailable()) {
                Log.d(LOG_TAG, "Will show ad.");

                FullScreenAdCallback fullScreenContentCallback =
                        new FullScreenAdCallback(this);
                // The callback is attached before show so that dismiss and failure events of this
                // ad reach the manager.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {
                Log.d(LOG_TAG, "Can not show ad.");
                // Also reached while an ad is showing; if the cached ad is still fresh, fetchAd
                // then returns without loading.
                fetchAd();
            }
        }

        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity was destroyed, even if it was not the current
        // one.
        currentActivity = null;
    }
}
