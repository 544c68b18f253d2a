/*
 * Robolectric tests of the app's outer shell: the Application singleton with its AppOpenManager,
 * the home screen's start button, when an app-open ad is fetched and shown, and how
 * install-referrer broadcasts are stored. The ad tests read and write the manager's fields
 * directly. The static flags GlobalAppData.l and AppOpenManager.isShowingAd are shared across
 * tests, so each test that depends on one sets or resets it itself.
 */
package com.belvario.video.background.changer.videomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * Robolectric creates the manifest's application before each test; the cast ties these tests
     * to it being a GlobalAppData.
     */
    private final GlobalAppData app = (GlobalAppData) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // l is static and adsSwitchedOffSkipTheAppOpenAd sets it to true; clearing it here keeps
        // later tests from running with ads switched off.
        GlobalAppData.l = false;
    }

    @Test
    public void startOpensHomeUnderTheAppAndStartLeadsToTheBrowser() {
        assertSame(app, GlobalAppData.instance);
        assertNotNull(app.appOpenManager);

        Tomorrow_activty_minscren home = Robolectric.setupActivity(Tomorrow_activty_minscren.class);
        home.findViewById(R.id.start).performClick();
        // Robolectric only records started intents, so the browser is then built from the recorded
        // one to prove it can start from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void foregroundStartFetchesWithNoFillThenShowsTheCachedAdOnItsActivity() {
        AppOpenManager manager = app.appOpenManager;
        // Started but not resumed is enough for the manager to take this as its current activity
        // and begin a fetch.
        ActivityController<Tomorrow_activty_minscren> home =
                Robolectric.buildActivity(Tomorrow_activty_minscren.class).create().start();
        assertNotNull(manager.loadCallback);
        // No ad is served under Robolectric, so the fetch stays pending with nothing cached.
        assertNull(manager.appOpenAd);
        assertFalse(manager.isAdAvailable());
        assertSame(home.get(), manager.currentActivity);

        // The flag is static; a true left over from elsewhere would block the show below.
        AppOpenManager.isShowingAd = false;
        final ArrayList<Activity> shownOn = new ArrayList<>();
        // This AppOpenAd records each activity it is shown on instead of showing anything.
        manager.appOpenAd = new com.google.android.gms.ads.appopen.AppOpenAd() {
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
            }

            public void show(Activity activity) {
                shownOn.add(activity);
            }
        };
        // Marks this ad as just loaded, so the manager treats it as a cached ad.
        manager.loadTime = System.currentTimeMillis();
        ActivityController<Tomorrow_activty_minscren> second =
                Robolectric.buildActivity(Tomorrow_activty_minscren.class).create().start();
        assertTrue("a second activity is not a new foreground start", shownOn.isEmpty());
        // Stopping both started activities sends the app to the background. The next start is then
        // a return to the foreground and shows the ad exactly once, on that new activity.
        home.stop();
        second.stop();
        Activity back = Robolectric.buildActivity(Tomorrow_activty_minscren.class).create().start().get();
        assertEquals(Arrays.asList(back), shownOn);
    }

    @Test
    public void adsSwitchedOffSkipTheAppOpenAd() {
        GlobalAppData.l = true;
        Robolectric.buildActivity(Tomorrow_activty_minscren.class).create().start();
        // With l set no fetch is begun, so no load callback exists.
        assertNull(app.appOpenManager.loadCallback);
    }

    @Test
    public void installReferrerKeepsTheFirstValuesAndQueuesAnUpdate() {
        final ArrayList<Intent> updates = new ArrayList<>();
        // Collects the local broadcasts that the receiver sends after each referrer.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent);
            }
        }, new IntentFilter("ACTION_UPDATE_DATA"));

        // First referrer: a positive date and the raw string are stored, and one update is sent.
        referrer("utm_source=first");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        long date = preferences.getLong("REFERRER_DATE", -1);
        assertTrue(date > 0);
        assertEquals("utm_source=first", preferences.getString("REFERRER_DATA", null));
        assertEquals(1, updates.size());
        assertEquals("ACTION_UPDATE_DATA", updates.get(0).getAction());

        referrer("utm_source=second");
        // Second referrer: the date and data keep their first values, but an update is still
        // broadcast, bringing the count to 2.
        assertEquals(date, preferences.getLong("REFERRER_DATE", -1));
        assertEquals("utm_source=first", preferences.getString("REFERRER_DATA", null));
        assertEquals(2, updates.size());
    }

    @Test
    public void wrongActionOrNoExtrasStoreNothing() {
        // One intent has the wrong action, the other the right action without a referrer extra;
        // neither stores a date.
        new PackageStatusReceiver().onReceive(app, new Intent("android.intent.action.VIEW").putExtra("referrer", "x"));
        new PackageStatusReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("REFERRER_DATE"));
    }

    /** Sends the store's broadcast to this app, which its manifest routes to PackageStatusReceiver. */
    private void referrer(String referrer) {
        // setPackage keeps the broadcast within this app.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", referrer));
        // Broadcasts are delivered through the main looper, so it is idled before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
