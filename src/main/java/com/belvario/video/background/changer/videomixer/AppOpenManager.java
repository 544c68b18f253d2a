package com.belvario.video.background.changer.videomixer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;

import d.f.b.b.a.m;
import d.f.b.b.a.u.a_2;
import d.f.b.b.e.a.bn2;
import d.f.b.b.e.a.ct2;
import d.f.b.b.e.a.dd;
import d.f.b.b.e.a.i1;
import d.f.b.b.e.a.j1;
import d.f.b.b.e.a.kt2;
import d.f.b.b.e.a.qt2;
import d.f.b.b.e.a.st2;
import d.f.b.b.e.a.t;
import d.f.b.b.e.a.us2;
import d.f.b.b.e.a.vs2;

import java.util.Date;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    public static String adUnitId;

    /**
     * Static, so it is shared by every instance. While it is true, onStart shows nothing and
     * fetches instead.
     */
    public static boolean isShowingAd;

    public a_2.a_3 loadCallback;
    public long loadTime = 0;

    public a_2 appOpenAd = null;
    /**
     * Updated on every start and resume. It is set to null when any activity is destroyed, not
     * only the one it holds, so it can be null at show time.
     */
    public Activity currentActivity;

    public final GlobalAppData appData;

    /**
     * Registers for activity callbacks here so currentActivity is being tracked before the first
     * onStart.
     */
    public AppOpenManager(GlobalAppData appData) {
        this.appData = appData;
        this.appData.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while a fresh ad is cached. Otherwise it starts a load whose result reaches
     * loadCallback.b. Failures leave appOpenAd unchanged, so the next onStart tries again.
     */
    public void fetchAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }
        // Replaced on every fetch that gets past the availability check.
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void  b(Object ad) {
                        AppOpenManager.this.appOpenAd = (a_2) ad;
                        // The timestamp is taken on arrival, not at request time, so the four-hour
                        // window counts from delivery.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void a(m loadAdError) {
                        // Load failures are ignored.
                    }
                };
        j1 request = getAdRequest();
        d.f.b.b.a.x.a_2.e(this.appData, "Context cannot be null.");
        d.f.b.b.a.x.a_2.e(adUnitId, "adUnitId cannot be null.");
        dd adapterFactory = new dd();
        us2 requestMapper = us2.a;
        try {
            // Keeps the RemoteException handler valid for interfaces without throws clauses.
            if (false) {
                throw (RemoteException) null;
            }
            vs2 adSize = vs2.b();
            qt2 clientApi = st2.j.b;
            // If the loader comes back null, no request is sent and loadCallback never fires.
            t adLoader = (t) new kt2(clientApi, this.appData, adSize, adUnitId, adapterFactory).d(this.appData, false);
            ct2 orientationConfig = new ct2(1);
            if (adLoader != null) {
                adLoader.Z0(orientationConfig);
                adLoader.K2(new bn2(loadCallback, adUnitId));
                adLoader.S(requestMapper.a(this.appData, request));
            }
        } catch (RemoteException e) {
            d.f.b.b.a.x.a_2.e3("#007 Could not call remote method.", e);
        }
    }






    /**
     * Four hours is 1000 * 3600 * 4 = 14,400,000 ms, which fits in an int. A cached ad older than
     * that counts as unavailable even though it is non-null.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null &&
                (new Date()).getTime() - loadTime < 1000 * 3600 * 4;
    }
    private j1 getAdRequest()
    {
        i1 requestBuilder = new i1();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        j1 request = new j1(requestBuilder);
        return request;
    }


  /**
   * Nothing happens while GlobalAppData.l is true. If no ad can be shown, a fetch starts so that a
   * later start may find one ready.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!GlobalAppData.l){
            if (!isShowingAd && isAdAvailable()) {
                Log.d(LOG_TAG, "Will show ad.");

                FullScreenAdCallback fullScreenContentCallback =
                        new FullScreenAdCallback(this);
                appOpenAd.a(fullScreenContentCallback);
                appOpenAd.b(currentActivity);

            } else {
                Log.d(LOG_TAG, "Can not show ad.");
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
        currentActivity = null;
    }
}
