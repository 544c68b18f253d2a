/*
 * Checks the main menu's share, more apps, rate and creations entries and the Cxrxtrss1 screen
 * under Robolectric. tap performs a click and idles the main looper, and submit presses the latest
 * dialog's positive button. next takes started intents from the application's queue, which every
 * activity shares, so each test reads them in the order they were started.
 */
package com.belvario.video.background.changer.videomixer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import c.t.b_2;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.activity.VideoCreationActivity;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void tap(MainActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSendsAppNameAndStoreLink() {
        MainActivity a = main();
        tap(a, R.id.lin_ShareApp);
        submit();
        Intent sent = next();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(a.getString(R.string.app_name) + "\n\nhttps://play.google.com/store/apps/details?id="
                + app.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensStoreSearchAndToastsWithoutStore() {
        MainActivity a = main();
        tap(a, R.id.lin_MoreAPp);
        submit();
        // The first tap resolves because activities are not checked yet; once
        // checkActivities(true) is set, starting an intent that no activity matches throws, so the
        // second tap must fall back to the toast.
        assertEquals("market://search?q=pub:Sample+Developer", next().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(a, R.id.lin_MoreAPp);
        submit();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The rating is set on the dialog's bar before submit, and the star count decides the
     * reaction.
     */
    private void rate(MainActivity a, int stars) {
        tap(a, R.id.lin_RateApp);
        ((RatingBar) ShadowAlertDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(stars);
        submit();
    }

    @Test
    public void rateUsOpensStorePageFromFourStarsThanksBelowAndToastsWithoutStore() {
        MainActivity a = main();
        rate(a, 4);
        RatingBar bar = ShadowAlertDialog.getLatestDialog().findViewById(R.id.ratingBar);
        // The bar must be laid out narrower than its parent, not stretched across the dialog.
        assertTrue(bar.getWidth() > 0 && bar.getWidth() < ((View) bar.getParent()).getWidth());
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        // Two stars open nothing and show a thank-you toast instead of the store page.
        rate(a, 2);
        assertNull(next());
        assertEquals("Thanks for the feedback", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate(a, 5);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appDataOpensMoreAppsScreenWhoseBackGoesHomeAndCancelCloses() {
        // Tapping lin_AD_Bottom starts Cxrxtrss1, which is built twice from the same intent so
        // that both of its buttons can be tried.
        tap(main(), R.id.lin_AD_Bottom);
        Intent open = next();
        assertEquals(Cxrxtrss1.class.getName(), open.getComponent().getClassName());
        Cxrxtrss1 screen = Robolectric.buildActivity(Cxrxtrss1.class, open).setup().get();
        screen.findViewById(R.id.returnimgs).performClick();
        // returnimgs starts Tomorrow_activty_minscren and finishes; cancle only finishes, so
        // nothing more is queued.
        assertEquals(Tomorrow_activty_minscren.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(Cxrxtrss1.class, open).setup().get();
        screen.findViewById(R.id.cancle).performClick();
        assertTrue(screen.isFinishing());
        assertNull(next());
    }

    @Test
    public void iconTapHandsStoreLinkOfPackageAtSameIndex() {
        // Async tasks run inline on the calling thread, so any load the screen starts during setup
        // ends before the count check.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Cxrxtrss1 screen = Robolectric.buildActivity(Cxrxtrss1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.gridView.getCount());
        // The lists are filled after the grid starts empty, and getView is asked for index 1
        // directly: icon b.png pairs with p.two, the package at the same index.
        b_2.appIcons.addAll(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"));
        b_2.appPackages.addAll(Arrays.asList("p.one", "p.two"));
        screen.adapter.getView(1, null, screen.gridView).performClick();
        assertEquals("market://details?id=p.two", next().getDataString());
    }

    @Test
    public void creationsListVideosNewestFirstAndPlayTheChosen() throws Exception {
        MainActivity a = main();
        tap(a, R.id.ceation);
        Intent open = next();
        VideoCreationActivity screen = Robolectric.buildActivity(VideoCreationActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.creationEmpty).getVisibility());
        File dir = StorageHelper.getVideoDirectory(app);
        dir.mkdirs();
        File old = new File(dir, "old.mp4");
        File recent = new File(dir, "new.mp4");
        // Only .mp4 files must be listed; note.txt checks that filter.
        for (File f : new File[] {old, recent, new File(dir, "note.txt")}) {
            assertTrue(f.createNewFile());
        }
        // Modification times set the order: recent, set later, must come first.
        old.setLastModified(1000000L);
        recent.setLastModified(2000000L);
        // The screen is built again after the files exist, so its list holds them.
        screen = Robolectric.buildActivity(VideoCreationActivity.class, open).setup().get();
        ListView list = screen.findViewById(R.id.creationList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("new.mp4", list.getAdapter().getItem(0));
        // Item 1 is old.mp4, which must be loaded into the video view and started.
        shadowOf(list).performItemClick(1);
        assertEquals(old.getAbsolutePath(), shadowOf(screen.videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(screen.videoView).getCurrentVideoState());
    }
}
