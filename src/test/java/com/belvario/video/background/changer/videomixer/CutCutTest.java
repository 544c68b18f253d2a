/*
 * Robolectric tests of CutCutActivity: opening it on a photo, erasing and restoring its mask with
 * undo and redo, saving, cancelling and failing to read a photo. They also cover the round trip
 * from the video editor's sticker to the cut and back. The helpers make test photos, wait for work
 * on other threads by polling and idling the main looper, and turn fractions of the mask into
 * touches on its zoomed view. The static sticker and cut bitmaps are shared with the editor, so
 * tearDown clears them after each test.
 */
package com.belvario.video.background.changer.videomixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.sticker.StickerView;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;
import com.belvario.video.background.changer.videomixer.photocut.focus.CutCutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.*;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutCutTest {
    static final int RED = Color.RED;

    /** A 100x100 photo: a square 20..79 of the given colour on white. */
    static String photo(int square) throws IOException {
        // drawRect's right and bottom edges are exclusive, so 20..80 fills pixels 20 to 79: a
        // 60-pixel square.
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(square);
        new Canvas(b).drawRect(20, 20, 80, 80, red);
        // A fresh temp file for every call, removed when the JVM exits.
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
        // results posted from other threads get handled, and the final assert fails the test on
        // timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static CutCutActivity open(Intent intent) throws InterruptedException {
        CutCutActivity a = Robolectric.buildActivity(CutCutActivity.class, intent).setup().get();
        // The screen is ready once the mask exists and the processing dialog is closed.
        await(() -> a.maskBitmap != null && !a.processingDialog.isShowing());
        return a;
    }

    /** Mask pixel at a fraction of the mask's size. */
    static int at(CutCutActivity a, float fx, float fy) {
        // With a 100-pixel mask, .1 gives pixel 10, outside the square, and .5 gives 50, inside
        // it.
        return a.maskBitmap.getPixel((int) (fx * a.maskBitmap.getWidth()), (int) (fy * a.maskBitmap.getHeight()));
    }

    /** A one-finger stroke across the mask at height fy from fx0 to fx1 (fractions of its size). */
    static void stroke(CutCutActivity a, float fy, float fx0, float fx1) {
        // Mask pixels map to view points by scaling with the current zoom and adding the pan
        // translation; y also adds a.touchOffsetY, and x has no such term.
        float z = a.touchImageView.getCurrentZoom();
        PointF t = a.touchImageView.getTransForm();
        float y = fy * a.maskBitmap.getHeight() * z + t.y + a.touchOffsetY;
        long now = SystemClock.uptimeMillis();
        // DOWN and the first MOVE go at fx0, then a MOVE and UP at fx1, making one straight
        // segment. From .35 to .65 at height .5 it crosses the centre but not .25, which stays
        // red.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            float fx = i < 2 ? fx0 : fx1;
            a.touchImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], fx * a.maskBitmap.getWidth() * z + t.x, y, 0));
        }
    }

    /**
     * A tap: DOWN and UP at one point, fed to the given touch handler such as a dispatchTouchEvent
     * method reference.
     */
    static void touch(Predicate<MotionEvent> target, float x, float y) {
        long now = SystemClock.uptimeMillis();
        target.test(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        target.test(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // These are static across tests; clearing them keeps one test's bitmap out of the next.
        MainActivity.bitmap_cutcut = null;
        Activity_Create_Video.stickerBitmap = null;
    }

    /** Editor sticker → edit corner → CutCut save → the editor's 2020 result replaces the sticker. */
    @Test
    public void savedCutReplacesTheEditorsSticker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty file in the download folder, named like the template's video, so the editor
        // finds it on disk instead of fetching the address.
        File video = new File(StorageHelper.getDownloadDirectory(app), "t.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        String path = photo(RED);
        // The browser's cut result, here a blue 50x80 bitmap, is what the editor shows as its
        // first sticker.
        Bitmap blue = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        MainActivity.bitmap_cutcut = blue;
        Activity_Create_Video editor = Robolectric.buildActivity(Activity_Create_Video.class, new Intent(app, Activity_Create_Video.class)
                .putExtra("Selected_Path", path).putExtra("video_medium", "http://127.0.0.1/t.mp4").putExtra("File_Name", "t.mp4")).setup().get();
        shadowOf(getMainLooper()).idle();
        // The last child is the newest sticker.
        StickerView sticker = (StickerView) editor.morow_editor_rel_thumbnail.getChildAt(editor.morow_editor_rel_thumbnail.getChildCount() - 1);
        RectF box = sticker.getContentRect();
        // A tap at the centre of its content selects it. The second tap, on the point held in
        // mBitmapPoints[2] and [3], starts CutCut with request code 2020.
        touch(editor::dispatchTouchEvent, box.centerX(), box.centerY());
        assertSame(sticker, editor.selectedSticker);
        touch(sticker::dispatchTouchEvent, sticker.mBitmapPoints[2], sticker.mBitmapPoints[3]);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2020, started.requestCode);

        CutCutActivity a = open(started.intent);
        assertEquals(RED, at(a, .5f, .5f));
        // The centre of the red square is kept; the white border at .1 is cut to fully
        // transparent.
        assertEquals(0, Color.alpha(at(a, .1f, .1f)));
        click(a, R.id.btn_save);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Bitmap cut = Activity_Create_Video.stickerBitmap;
        // The kept square is 60 of 100 pixels wide, so the cut is cropped to about 0.6 of the
        // mask's width.
        assertEquals(.6, cut.getWidth() / (double) a.maskBitmap.getWidth(), .02);
        assertEquals(RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        // As if another photo had been added since: the new sticker keeps the cut sticker's photo.
        Activity_Create_Video.selectedpath = "/other.png";
        // Hands the cut screen's result back to the editor as the answer to request 2020.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // The old sticker is removed and deselected and the photo editor panel hidden. The new
        // sticker is tagged with the original photo path, not the later selectedpath.
        assertNull(sticker.getParent());
        assertNull(editor.selectedSticker);
        assertEquals(android.view.View.INVISIBLE, editor.photoeditor.getVisibility());
        StickerView added = (StickerView) editor.morow_editor_rel_thumbnail.getChildAt(editor.morow_editor_rel_thumbnail.getChildCount() - 1);
        assertEquals(path, added.getTag());
        assertEquals(RED, added.mResult.getPixel(added.mResult.getWidth() / 2, added.mResult.getHeight() / 2));
    }

    @Test
    public void erasingUndoRedoAndRestoreEditTheMask() throws Exception {
        CutCutActivity a = open(new Intent().putExtra("path", photo(RED)));
        assertEquals(RED, at(a, .5f, .5f));
        // Nothing is painted yet, so undo starts disabled.
        assertFalse(a.btnUndo.isEnabled());

        click(a, R.id.lin_Erase);
        // Erasing from .35 to .65 across the middle clears the centre; undo becomes enabled with a
        // count of 1.
        stroke(a, .5f, .35f, .65f);
        assertEquals(0, Color.alpha(at(a, .5f, .5f)));
        assertEquals(RED, at(a, .5f, .25f));
        assertTrue(a.btnUndo.isEnabled());
        assertEquals("1", a.txtUndoCount.getText().toString());

        // Undo brings the centre back and moves the step to redo.
        click(a, R.id.btn_undo);
        assertEquals(RED, at(a, .5f, .5f));
        assertFalse(a.btnUndo.isEnabled());
        assertTrue(a.btnRedo.isEnabled());
        // A one-finger pan in zoom mode paints nothing: no undo step, and redo stays.
        click(a, R.id.lin_Zoom);
        stroke(a, .5f, .35f, .65f);
        assertFalse(a.btnUndo.isEnabled());
        assertTrue(a.btnRedo.isEnabled());
        click(a, R.id.btn_redo);
        assertEquals(0, Color.alpha(at(a, .5f, .5f)));

        // Restore shows erased parts as a faint preview and a stroke paints the photo back.
        click(a, R.id.lin_Restore);
        // Restore mode draws erased areas at alpha 150 as a preview; its stroke brings the centre
        // back to red.
        assertEquals(150, Color.alpha(at(a, .1f, .1f)));
        stroke(a, .5f, .35f, .65f);
        assertEquals(RED, at(a, .5f, .5f));
        // The stack holds the redone erase and the restore stroke, so its size is 2.
        assertEquals(2, a.undoStack.size());
        // Leaving restore drops the preview: the border is transparent again while the centre
        // stays red.
        click(a, R.id.lin_Erase);
        assertEquals(0, Color.alpha(at(a, .1f, .1f)));
        assertEquals(RED, at(a, .5f, .5f));
    }

    /** A photo with nothing to keep: the saved cut is the whole mask, and outlives the screen. */
    @Test
    public void emptyCutOutlivesTheScreen() throws Exception {
        // The controller is kept so the screen can be destroyed after saving.
        ActivityController<CutCutActivity> screen = Robolectric.buildActivity(CutCutActivity.class,
                new Intent().putExtra("path", photo(Color.WHITE))).setup();
        CutCutActivity a = screen.get();
        await(() -> a.maskBitmap != null && !a.processingDialog.isShowing());
        click(a, R.id.btn_save);
        await(a::isFinishing);
        // Destroying the finished screen must not recycle the bitmap handed to the editor, which
        // outlives the screen.
        screen.pause().stop().destroy();
        assertFalse(Activity_Create_Video.stickerBitmap.isRecycled());
        // Nothing is kept, so the pixel is fully transparent, with value 0.
        assertEquals(0, Activity_Create_Video.stickerBitmap.getPixel(50, 50));
    }

    @Test
    public void backThenYesCancels() throws Exception {
        CutCutActivity a = open(new Intent().putExtra("path", photo(RED)));
        a.onBackPressed();
        // Confirms the dialog that back raised; the screen then finishes with RESULT_CANCELED.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void unreadablePhotoClosesTheScreen() throws Exception {
        // The path names no file: the screen closes itself and leaves no dialog showing.
        CutCutActivity a = Robolectric.buildActivity(CutCutActivity.class, new Intent().putExtra("path", "/no/such.png")).setup().get();
        await(a::isFinishing);
        assertFalse(a.processingDialog.isShowing());
    }
}
