/*
 * Drives the video editor screen under Robolectric against a local HTTP server that serves a
 * template video, and checks download, failure, cancel, sticker editing and activity results.
 * setUp starts the server and clears the shared cutout bitmap before each test. tearDown releases
 * any held response, stops the server and clears the bitmap again. open builds the editor with the
 * same extras every time, pointing its video URL at a path on this server. await polls while
 * idling the main looper so that results posted by a download thread reach the UI, and the tap
 * helpers turn sticker-layer coordinates into window coordinates so touches go through the
 * activity's own dispatch.
 */
package com.belvario.video.background.changer.videomixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.sticker.StickerView;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** A phone-sized screen, so the video area holds the screen-width square stickers are centred in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EditorTest {
    private HttpServer server;
    /**
     * Counts every request the server handles, so a test can show that a later open reused a saved
     * copy instead of downloading again.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Holds each response after its first 100 bytes until counted down; only the /slow path waits
     * on it, for up to 10 s, which keeps a download paused long enough to cancel.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * All zero bytes: only its length matters, as the announced Content-Length and the expected
     * size of the saved file.
     */
    private final byte[] video = new byte[20000];
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so no fixed port is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            String path = ex.getRequestURI().getPath();
            // /fail answers 404 with length -1, meaning no body, which the editor must treat as a
            // failed download.
            if (path.equals("/fail")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            // The full 20000 bytes are announced, then the body goes out in two parts with a flush
            // between, so the client first sees a partial file.
            ex.sendResponseHeaders(200, video.length);
            OutputStream out = ex.getResponseBody();
            out.write(video, 0, 100);
            out.flush();
            try {
                // A zero timeout returns at once, so every path but /slow is sent without a pause.
                release.await(path.equals("/slow") ? 10 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            out.write(video, 100, video.length - 100);
            ex.close();
        });
        server.start();
        // The editor saves templates in this directory; tests look for files here, and they create
        // files here beforehand so that no download happens.
        dir = StorageHelper.getDownloadDirectory(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        // bitmap_cutcut is static on MainActivity; clearing it keeps a cutout from one test
        // turning into a sticker in the next.
        MainActivity.bitmap_cutcut = null;
    }

    @After
    public void tearDown() {
        // Counting down first lets a handler still blocked on /slow finish its response, so its
        // thread is not left waiting when the server stops.
        release.countDown();
        server.stop(0);
        MainActivity.bitmap_cutcut = null;
    }

    /** Opens the editor with the extras MainActivity sends. */
    private Activity_Create_Video open(String path, String fileName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Create_Video.class);
        // This is the photo path the sticker's edit handle later passes to the manual cut screen,
        // as the cutout test checks.
        intent.putExtra("Selected_Path", "/photo.png");
        intent.putExtra("video_medium", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        intent.putExtra("video_height_medium", 720);
        intent.putExtra("video_width_medium", 1280);
        intent.putExtra("video_size_medium", 100);
        intent.putExtra("File_Name", fileName);
        // setup() runs create, start and resume and makes the activity visible, so the download or
        // local playback begins inside this call.
        return Robolectric.buildActivity(Activity_Create_Video.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about 10 s, and idles the main looper on each pass so
        // callbacks posted from other threads run; on timeout it returns quietly and leaves the
        // checking to the caller's asserts.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static List<StickerView> stickers(Activity_Create_Video a) {
        List<StickerView> list = new ArrayList<>();
        // Only StickerView children count, in child order, so index 0 is the first sticker added
        // and later ones lie above it.
        for (int i = 0; i < a.morow_editor_rel_thumbnail.getChildCount(); i++) {
            View child = a.morow_editor_rel_thumbnail.getChildAt(i);
            if (child instanceof StickerView) {
                list.add((StickerView) child);
            }
        }
        return list;
    }

    /** A tap at x, y of the sticker layer, sent through the activity like a finger. */
    private static void tap(Activity_Create_Video a, float x, float y) {
        int[] at = new int[2];
        // dispatchTouchEvent takes window coordinates, so the layer's window offset is added to
        // the layer-relative x and y.
        a.morow_editor_rel_thumbnail.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and one position, so the gesture reads as a tap rather
        // than a drag.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + at[0], y + at[1], 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + at[0], y + at[1], 0));
        shadowOf(getMainLooper()).idle();
    }

    /** A tap on a view at fraction fx of its width, sent the same way. */
    private static void tap(Activity_Create_Video a, View v, float fx) {
        int[] at = new int[2];
        int[] layer = new int[2];
        v.getLocationInWindow(at);
        a.morow_editor_rel_thumbnail.getLocationInWindow(layer);
        // The view's offset from the layer, plus fx of its width, at half its height, gives
        // layer-relative coordinates for the other tap; for example, fx .75 on the slider lands
        // three quarters along it.
        tap(a, at[0] - layer[0] + v.getWidth() * fx, at[1] - layer[1] + v.getHeight() / 2f);
    }

    private static boolean mirrored(StickerView sticker) {
        float[] values = new float[9];
        sticker.mMatrix.getValues(values);
        // A horizontal flip leaves a negative x scale in the matrix, so the sign alone shows
        // mirroring whatever the sticker's size.
        return values[Matrix.MSCALE_X] < 0;
    }

    @Test
    public void downloadsTemplateIntoDownloadFolderThenPlaysLocalCopy() throws Exception {
        Activity_Create_Video a = open("/ok", "Love_1.mp4");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.editdownloading), shadowOf(dialog).getTitle());
        // VideoPath stays null until the download finishes, which makes it the signal to wait on.
        await(() -> a.VideoPath != null);

        File local = new File(dir, "Love_1.mp4");
        assertEquals(local.getAbsolutePath(), shadowOf(a.m_videoview).getVideoPath());
        assertEquals(video.length, local.length());
        // The body is written to a .temp file first; that file being gone after success shows it
        // was renamed to the final name.
        assertFalse(new File(dir, "Love_1.mp4.temp").exists());
        assertFalse(dialog.isShowing());

        // A second editor for the same file name must play the saved copy directly: the latest
        // dialog is still the first one, and the server has seen only one request.
        Activity_Create_Video again = open("/ok", "Love_1.mp4");
        assertEquals(local.getAbsolutePath(), again.VideoPath);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, hits.get());
    }

    @Test
    public void failedDownloadClosesDialogWithToastAndEditorStays() throws Exception {
        Activity_Create_Video a = open("/fail", "Missing_1.mp4");
        // The toast is the sign that the 404 was handled on the UI thread.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(a.getString(R.string.editdownloadfailed), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertNull(a.VideoPath);
        assertFalse(new File(dir, "Missing_1.mp4").exists());
    }

    @Test
    public void cancelStopsDownloadLeavesNoTempFileAndClosesEditor() throws Exception {
        Activity_Create_Video a = open("/slow", "Slow_1.mp4");
        File temp = new File(dir, "Slow_1.mp4.temp");
        // /slow holds the response after 100 bytes, so the .temp file exists while the transfer is
        // paused.
        await(temp::exists);
        assertTrue(temp.exists());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button cancels, and the editor must finish at once even though the
        // server is still holding the response.
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Releasing the held response lets the transfer end; the wait and the 300 ms sleep after
        // it give the download thread time to remove the temp file and to show that no final file
        // appears.
        release.countDown();
        await(() -> !temp.exists());
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();

        assertFalse(temp.exists());
        assertFalse(new File(dir, "Slow_1.mp4").exists());
        assertNull(a.VideoPath);
    }

    @Test
    public void cutoutBecomesStickerThatIsAdjustedFlippedCancelledAndDeleted() throws Exception {
        // An empty file with the template's name makes the editor treat the video as already
        // downloaded, so no request reaches the server.
        new FileOutputStream(new File(dir, "Local_1.mp4")).close();
        // A 200x100 cutout: the sticker keeps the 2:1 shape at half the screen width, so a
        // DisplayW of 1080 would give 540x270.
        MainActivity.bitmap_cutcut = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Activity_Create_Video a = open("/ok", "Local_1.mp4");
        StickerView sticker = stickers(a).get(0);
        assertEquals(a.DisplayW / 2, sticker.mResult.getWidth());
        assertEquals(a.DisplayW / 4, sticker.mResult.getHeight());

        RectF content = sticker.getContentRect();
        // Tapping the content selects the sticker, makes it focusable, shows the photoeditor panel
        // and keeps its bitmap in the static stickerBitmap so that a later cancel can restore it.
        tap(a, content.centerX(), content.centerY());
        assertTrue(sticker.isFocusable());
        assertSame(sticker, a.selectedSticker);
        assertEquals(View.VISIBLE, a.photoeditor.getVisibility());
        Bitmap saved = Activity_Create_Video.stickerBitmap;
        assertSame(saved, sticker.mResult);

        // Finger taps on the panel's mode button and slider keep the panel and the selection.
        tap(a, a.contrastbutton, .5f);
        tap(a, a.sbslider, .75f);
        assertEquals(View.VISIBLE, a.photoeditor.getVisibility());
        assertSame(sticker, a.selectedSticker);
        // A tap three quarters along must push the contrast level above 6, which shows the touch
        // reached the slider and not the sticker layer.
        assertTrue(a.contrastlevel > 6);

        // The stop-tracking callback is called directly because setProgress alone does not trigger
        // it, so each mode's level goes through the same step a finger release would.
        SeekBar.OnSeekBarChangeListener slider = shadowOf(a.sbslider).getOnSeekBarChangeListener();
        Button[] modes = {a.exposurebutton, a.contrastbutton, a.sharpenbutton, a.highlightbutton,
                a.shadowbutton, a.temperaturebutton};
        // Each mode is chosen by its button before its level is set; the asserts below pair them
        // with filter values: exposure 8 gives 0.8, contrast 3 gives 1.3, sharpen 5 gives 0.5,
        // highlight and shadow 5 give 0.6 and 0.4, and temperature 9 gives 6200.
        int[] levels = {8, 3, 5, 5, 5, 9};
        for (int i = 0; i < modes.length; i++) {
            modes[i].performClick();
            a.sbslider.setProgress(levels[i]);
            slider.onStopTrackingTouch(a.sbslider);
        }
        assertEquals("3", a.sliderValue.getText().toString());
        assertEquals(8, a.exposurelevel);
        assertEquals(3, a.contrastlevel);
        assertEquals(5, a.sharpenlevel);
        assertEquals(5, a.hightlightlevel);
        assertEquals(5, a.shadowlevel);
        assertEquals(9, a.temperaturelevel);
        // imageView is static on the activity; its filter group is expected in the order exposure,
        // contrast, sharpen, highlight-shadow, white balance.
        List<GPUImageFilter> group = ((GPUImageFilterGroup) Activity_Create_Video.imageView.getGPUImage().filter).getFilters();
        assertEquals(0.8f, ((GPUImageExposureFilter) group.get(0)).exposure, 1e-4);
        assertEquals(1.3f, ((GPUImageContrastFilter) group.get(1)).contrast, 1e-4);
        assertEquals(0.5f, ((GPUImageSharpenFilter) group.get(2)).sharpness, 1e-4);
        assertEquals(0.6f, ((GPUImageHighlightShadowFilter) group.get(3)).highlights, 1e-4);
        assertEquals(0.4f, ((GPUImageHighlightShadowFilter) group.get(3)).shadows, 1e-4);
        assertEquals(6200f, ((GPUImageWhiteBalanceFilter) group.get(4)).temperature, 1e-4);

        // Flip (bottom left) mirrors through the matrix, edit (top right) opens the manual cut for
        // 2020, cancel puts back the saved bitmap and the flip stays.
        tap(a, sticker.mBitmapPoints[6], sticker.mBitmapPoints[7]);
        assertTrue(mirrored(sticker));
        tap(a, sticker.mBitmapPoints[2], sticker.mBitmapPoints[3]);
        // The edit handle starts the manual cut screen for a result and passes the Selected_Path
        // photo as its path extra.
        ShadowActivity.IntentForResult cut = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2020, cut.requestCode);
        assertEquals("/photo.png", cut.intent.getStringExtra("path"));
        // Cancelling without a cut result keeps the bitmap saved at selection, drops focus and
        // hides the panel, while the matrix, and with it the flip, stays untouched.
        a.cancel.performClick();
        assertSame(saved, sticker.mResult);
        assertFalse(sticker.isFocusable());
        assertEquals(View.INVISIBLE, a.photoeditor.getVisibility());

        // Selecting the sticker again must not reset the matrix; then the first corner pair,
        // indices 0 and 1, acts as the delete handle, removing the sticker and clearing the
        // selection.
        tap(a, content.centerX(), content.centerY());
        assertTrue(mirrored(sticker));
        tap(a, sticker.mBitmapPoints[0], sticker.mBitmapPoints[1]);
        assertTrue(stickers(a).isEmpty());
        assertNull(a.selectedSticker);
        assertEquals(View.INVISIBLE, a.photoeditor.getVisibility());
    }

    /** Real image decoding, so a file that is not an image decodes to nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultsLoadPickedVideoAndAddPhotoSticker() throws Exception {
        // Empty files under both names make the editor treat both videos as already downloaded, so
        // neither load reaches the server, which the hits check below confirms.
        new FileOutputStream(new File(dir, "Local_2.mp4")).close();
        new FileOutputStream(new File(dir, "Picked_1.mp4")).close();
        // This 100x200 cutout becomes the first sticker, and the photo picked below becomes the
        // second one, above it.
        MainActivity.bitmap_cutcut = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        Activity_Create_Video a = open("/ok", "Local_2.mp4");
        ShadowActivity shadow = shadowOf(a);

        // Offline, change video opens nothing and leaves picking mode off.
        ConnectivityManager network = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the editor see no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        a.videobuttons.performClick();
        assertFalse(GlobalAppData.isPickingTemplate);
        assertNull(shadow.getNextStartedActivityForResult());
        shadowOf(network).setActiveNetworkInfo(online);
        a.videobuttons.performClick();
        // With the network back, change video sets isPickingTemplate and starts a screen for a
        // result; receiving the result clears the flag again.
        assertTrue(GlobalAppData.isPickingTemplate);
        Intent picked = new Intent().putExtra("video_medium", "unused").putExtra("File_Name", "Picked_1.mp4");
        // Result code -1 is RESULT_OK; the reply's File_Name is resolved in the download folder,
        // and video_medium is never fetched because that file already exists.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, -1, picked);
        assertEquals(new File(dir, "Picked_1.mp4").getAbsolutePath(), a.VideoPath);
        assertFalse(GlobalAppData.isPickingTemplate);

        File photo = new File(dir, "photo.png");
        // A 60x40 PNG with one red pixel; NATIVE graphics mode decodes it for real, and it becomes
        // a sticker tagged with its path.
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(20, 10, 0xFFFF0000);
        ImageIO.write(image, "png", photo);
        a.imagebuttons.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, -1,
                new Intent().putExtra("imgUrl", photo.getAbsolutePath()));
        // Idling lets the decoded photo be added to the layer as a sticker.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, stickers(a).size());
        assertEquals(photo.getAbsolutePath(), stickers(a).get(1).getTag());
        assertEquals(0, hits.get());

        // Both stickers are centred: a tap there selects the one on top.
        StickerView upper = stickers(a).get(1);
        // Where both stickers overlap, the later child is hit first.
        tap(a, upper.getContentRect().centerX(), upper.getContentRect().centerY());
        assertSame(upper, a.selectedSticker);

        // A file that is not an image: the loading view closes and the user is asked for a picture.
        a.imagebuttons.performClick();
        // An empty .mp4 handed back as the picked image decodes to nothing.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, -1,
                new Intent().putExtra("imgUrl", new File(dir, "Local_2.mp4").getAbsolutePath()));
        assertFalse(a.loadingView.isShowing());
        assertEquals(a.getString(R.string.please_select_picture), ShadowToast.getTextOfLatestToast());
    }
}
