/*
 * An Application subclass whose onCreate runs before any screen. It stores itself in instance and
 * builds the AppOpenManager. Screens then read and write the public statics and the instance's
 * music fields directly, with no locking. The static helpers check connectivity, open assets and
 * start Cxrxtrss1.
 */
package com.belvario.video.background.changer.videomixer.photo.gallery.pro;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.belvario.video.background.changer.videomixer.AppOpenManager;
import com.belvario.video.background.changer.videomixer.Cxrxtrss1;
import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.music.data.model.AudioTrackInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app: holds the flags and the chosen music that the screens share, and starts the app-open
 * ad manager.
 */
public class GlobalAppData extends Application {
    /**
     * Set in onCreate, so it is null only before the application object has been created.
     */
    public static GlobalAppData instance;
    /** While true, the app-open ad is neither shown nor fetched. */
    public static boolean l;
    public static boolean adsEnabled = true;
    /** True while MainActivity was opened by the editor to pick another template. */
    public static boolean isPickingTemplate;
    public static boolean showCreations;
    public static boolean is_create_video_flag;
    public static InterstitialAd adHelper = new InterstitialAd();

    /**
     * music_Added decides whether the export adds selected_Music as its sound track.
     */
    public boolean music_Added;
    public AudioTrackInfo selected_Music;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ProcessLifecycleOwner.init(this);
        // The ad unit id is stored before the manager is built, so it is already set whenever the
        // manager reads it.
        AppOpenManager.adUnitId = getString(R.string.ads_app_open);
        appOpenManager = new AppOpenManager(this);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network the call gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /** Opens an asset; a missing one gives null. */
    public static InputStream loadAsset(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            // Callers must check for null rather than catch an exception.
            return null;
        }
    }

    /** Opens the more-apps screen. */
    public static void open(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application.
        context.startActivity(new Intent(context, Cxrxtrss1.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
