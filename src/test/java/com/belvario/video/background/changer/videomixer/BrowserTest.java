/*
 * Robolectric tests of the template browser and the photo picker. They cover listing templates per
 * tab, previewing one, the use button with and without network, and picking mode that returns a
 * template to its caller. They also cover the photo step that crops and opens the editor, a data
 * file with a bad entry, and the picker's media-store query. AsyncTask work runs inline and every
 * check follows an idle of the main looper, so each step is act, idle, assert.
 */
package com.belvario.video.background.changer.videomixer;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.model.TemplateItem;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.PhotoSelectionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Photos are decoded for real, so graphics are native. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread, so its result is posted to the
        // main looper and appears after the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source reports a 1000 ms duration and no preparation delay, so previews
        // start at once and end after one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Static flag set by the picking test; it is cleared so other tests start in normal
        // browsing.
        GlobalAppData.isPickingTemplate = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the browser as the home screen does. */
    private <T extends MainActivity> T start(Class<T> type) {
        // setup drives create, start and resume; the idle then runs anything they posted.
        T a = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        idle();
        return a;
    }

    private static String row(MainActivity a, int i) {
        // getChildAt counts laid-out rows, so i is a position on screen rather than in the
        // adapter.
        return ((TextView) a.templateRecyclerView.getChildAt(i).findViewById(R.id.template_title)).getText().toString();
    }

    private static TemplateItem tap(MainActivity a, int i) {
        a.templateRecyclerView.getChildAt(i).performClick();
        idle();
        // Returns the template that the browser selected for the tapped row.
        return a.currentTemplate;
    }

    @Test
    public void listsLoveThenTheSelectedTabsTemplates() {
        MainActivity a = start(MainActivity.class);
        ViewGroup strip = (ViewGroup) a.tabLayout.getChildAt(0);
        // The TabLayout's first child is the strip holding one view per tab. 18 are expected, and
        // tab 1, unselected, must be fainter than the selected tab 0.
        assertEquals(18, strip.getChildCount());
        assertTrue(strip.getChildAt(1).getAlpha() < strip.getChildAt(0).getAlpha());
        assertEquals(2, a.templateRecyclerView.getChildCount());
        // A title is the category and the id, so Love with id 101 gives "Love 101"; row 1 is a pro
        // template, so its badge shows.
        assertEquals("Love 101", row(a, 0));
        assertEquals(View.VISIBLE, a.templateRecyclerView.getChildAt(1).findViewById(R.id.template_pro).getVisibility());

        // Tab 3 switches the list to City_Night, whose first template has id 401.
        strip.getChildAt(3).performClick();
        idle();
        assertEquals("City_Night 401", row(a, 0));
        assertEquals(2, a.templateRecyclerView.getChildCount());
    }

    @Test
    public void previewPlaysReplaysAndBackHidesSheetThenGoesHome() {
        MainActivity a = start(MainActivity.class);
        // Row 1 is the pro template, so the pro controller is shown while it previews.
        TemplateItem t = tap(a, 1);
        assertSame(a.templates.get(1), t);
        assertEquals(View.VISIBLE, a.proTemplateController.getVisibility());
        ShadowMediaPlayer player = shadowOf(a.player.mediaPlayer);
        // The preview plays the tiny video and starts without waiting, because setUp removed the
        // preparation delay.
        assertEquals(DataSource.toDataSource(t.videoTiny), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.GONE, a.loadingContainer.getVisibility());
        assertEquals(View.VISIBLE, a.bottomSheetLayout.getVisibility());

        // Two seconds pass the one-second duration from setUp, so playback completes and the
        // replay button appears; tapping it restarts the player and hides the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, a.replayContainer.getVisibility());
        a.replayButton.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(View.GONE, a.replayContainer.getVisibility());

        // Back is handled in two steps: the first only hides the sheet, and the second opens the
        // home screen and finishes.
        a.onBackPressed();
        assertEquals(View.GONE, a.bottomSheetLayout.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertEquals(Tomorrow_activty_minscren.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void useWithoutNetworkOnlyWarns() {
        MainActivity a = start(MainActivity.class);
        tap(a, 0);
        // Clearing the active network makes the browser see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.useButton.performClick();
        assertEquals(a.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
        // The use button only shows a warning toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void pickingModeReturnsTheTemplateOrCancelsOnBack() {
        // In picking mode the browser was opened to choose a template, and it hands that template
        // back instead of going on to the photo step.
        GlobalAppData.isPickingTemplate = true;
        MainActivity a = start(MainActivity.class);
        TemplateItem t = tap(a, 1);
        a.useButton.performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the template's medium video fields, here 1280 wide and 720 high. The
        // file name is category, underscore, id and .mp4, so Love and 102 give Love_102.mp4.
        assertEquals(t.videoMedium, result.getStringExtra("video_medium"));
        assertEquals(1280, result.getIntExtra("video_width_medium", 0));
        assertEquals(720, result.getIntExtra("video_height_medium", 0));
        assertEquals(t.videoSizeMedium, result.getIntExtra("video_size_medium", 0));
        assertEquals("Love_102.mp4", result.getStringExtra("File_Name"));
        assertTrue(a.isFinishing());

        MainActivity b = start(MainActivity.class);
        // Back in picking mode cancels, clears the static flag and finishes.
        b.onBackPressed();
        assertEquals(RESULT_CANCELED, shadowOf(b).getResultCode());
        assertFalse(GlobalAppData.isPickingTemplate);
        assertTrue(b.isFinishing());
    }

    @Test
    public void pickedPhotoIsCutOutCroppedAndOpensEditor() throws Exception {
        MainActivity a = start(MainActivity.class);
        TemplateItem t = tap(a, 0);
        // A 40x30 white photo with one red square, so the expected crop has a known size and
        // colour.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 10; x < 20; x++) {
            for (int y = 5; y < 15; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // Saved as PNG so the pixels reach the browser unchanged.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(a, file);

        // The editor gets the photo's path, the tapped template's medium video fields and its file
        // name, Love_101.mp4 for row 0.
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Create_Video.class.getName(), editor.getComponent().getClassName());
        assertEquals(file.getPath(), editor.getStringExtra("Selected_Path"));
        assertEquals(t.videoMedium, editor.getStringExtra("video_medium"));
        assertEquals(1280, editor.getIntExtra("video_height_medium", 0));
        assertEquals(720, editor.getIntExtra("video_width_medium", 0));
        assertEquals(t.videoSizeMedium, editor.getIntExtra("video_size_medium", 0));
        assertEquals("Love_101.mp4", editor.getStringExtra("File_Name"));
        // The box spans x 10..19 and y 5..14, so 10 x 10 of red.
        assertEquals(10, MainActivity.bitmap_cutcut.getWidth());
        assertEquals(10, MainActivity.bitmap_cutcut.getHeight());
        assertEquals(Color.RED, MainActivity.bitmap_cutcut.getPixel(9, 9));
        // The progress dialog is closed once processing ends.
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void undecodablePhotoAsksForAPicture() throws Exception {
        MainActivity a = start(MainActivity.class);
        tap(a, 0);
        File file = new File(app.getCacheDir(), "notes.txt");
        // An empty file cannot be decoded as an image, so the flow stops with a toast and starts
        // nothing.
        new FileOutputStream(file).close();
        pick(a, file);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
    }

    /** "use" opens the photo picker, which answers with the file. */
    private static void pick(MainActivity a, File file) {
        // With the network up, use opens the picker first. Its answer is fed back as RESULT_OK
        // with the path under imgUrl, and the idle lets the browser decode and process it.
        a.useButton.performClick();
        ShadowActivity s = shadowOf(a);
        Intent picker = s.getNextStartedActivity();
        assertEquals(PhotoSelectionActivity.class.getName(), picker.getComponent().getClassName());
        s.receiveResult(picker, RESULT_OK, new Intent().putExtra("imgUrl", file.getPath()));
        idle();
    }

    /** A browser whose Love file has a second entry without "video_tiny". */
    public static class BadDataBrowser extends MainActivity {
        /**
         * Static because Robolectric constructs the activity itself; it must be set before start.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @Test
    public void entryMissingAKeyEndsTheListAfterTheEntriesBeforeIt() throws Exception {
        File zip = new File(app.getCacheDir(), "bad.zip");
        // A zip laid out like an APK, with the file under assets/Data, so addAssetPath can serve
        // it as the Love category's data.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/Data/Love.txt"));
            String good = "{\"id\":7,\"isPro\":false,\"category\":\"Love\",\"picture_id\":\"p\",\"video_tiny\":\"t\","
                    + "\"video_medium\":\"m\",\"video_width_medium\":1,\"video_height_medium\":2,\"video_size_medium\":3}";
            // The second entry is the first one with video_tiny removed.
            out.write(("{\"templates\":[" + good + "," + good.replace("\"video_tiny\":\"t\",", "") + "]}").getBytes("UTF-8"));
        }
        // The AssetManager constructor and addAssetPath are not part of the public SDK, so they
        // are reached by reflection.
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, zip.getPath());
        BadDataBrowser.assets = assets;
        MainActivity a = start(BadDataBrowser.class);
        // Only the entry before the bad one is listed: one row, titled Love 7.
        assertEquals(1, a.templateRecyclerView.getChildCount());
        assertEquals("Love 7", row(a, 0));
    }

    /** The media store, holding one image. */
    public static class Images extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Whatever is asked, query returns one row holding one path; addRow needs as many values
         * as the projection has columns, so this serves a one-column query.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"/sdcard/DCIM/me.jpg"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void photoPickerReturnsTheChosenImagePath() {
        // The picker needs the image-read permission before it queries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Registered under the authority "media", which is MediaStore's, so the picker's query
        // reaches Images.
        Robolectric.setupContentProvider(Images.class, "media");
        PhotoSelectionActivity p = Robolectric.buildActivity(PhotoSelectionActivity.class, new Intent(app, PhotoSelectionActivity.class)).setup().get();
        // Clicks the first grid cell; the picker answers RESULT_OK with that cell's path under
        // imgUrl and finishes.
        p.grid.performItemClick(p.grid, 0, 0);
        assertEquals(RESULT_OK, shadowOf(p).getResultCode());
        assertEquals("/sdcard/DCIM/me.jpg", shadowOf(p).getResultIntent().getStringExtra("imgUrl"));
        assertTrue(p.isFinishing());
    }
}
