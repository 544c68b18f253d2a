/*
 * Exports an editor project end to end and checks the encoded file with the ffmpeg and ffprobe
 * command-line tools, which must be on the path. The editor helper writes a template with ffmpeg,
 * or a file that is not a video, and opens the editor on it. It then fakes the video view's
 * prepare step with a 2500 ms duration and adds a red 100x100 sticker. export confirms the export
 * dialog and runs the progress screen it starts until that screen's task completes. The tests read
 * results from the app's video directory, which each test expects to hold only its own output.
 */
package com.belvario.video.background.changer.videomixer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.belvario.video.background.changer.videomixer.activity.*;
import com.belvario.video.background.changer.videomixer.music.data.model.AudioTrackInfo;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
    final GlobalAppData app = GlobalAppData.instance;
    final File videos = StorageHelper.getVideoDirectory(app);

    static byte[] run(String... command) throws Exception {
        // stderr goes to the test's own console; stdout is read to the end before waitFor, so a
        // large output such as a raw frame cannot fill the pipe and stall the process.
        Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** The editor as the browser opens it, its template (2.5 s) already downloaded and playing. */
    Activity_Create_Video editor(boolean laidOut, boolean realVideo) throws Exception {
        // A file of this name in the download folder makes the editor treat the template as
        // downloaded, so the localhost URL is never fetched.
        File template = new File(StorageHelper.getDownloadDirectory(app), "Nature_1.mp4");
        template.getParentFile().mkdirs();
        if (realVideo) {
            // A 2.5 s solid blue 160x120 clip; the export is expected at the 320x240 size given in
            // the extras.
            run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=2.5",
                    "-pix_fmt", "yuv420p", template.getPath());
        } else {
            Files.write(template.toPath(), "not a video".getBytes());
        }
        Intent intent = new Intent(app, Activity_Create_Video.class).putExtra("Selected_Path", "/photo.jpg")
                .putExtra("video_medium", "http://localhost/v.mp4").putExtra("video_width_medium", 320)
                .putExtra("video_height_medium", 240).putExtra("File_Name", "Nature_1.mp4");
        ActivityController<Activity_Create_Video> c = Robolectric.buildActivity(Activity_Create_Video.class, intent).create();
        // Without start, resume and visible the layout is never measured, and the unlaid-layout
        // test relies on that.
        if (laidOut) {
            c.start().resume().visible();
        }
        Activity_Create_Video editor = c.get();
        // The shadow player reports 2500 ms for any source, matching the clip; the prepared
        // callback is fired by hand because the shadow video view does not prepare on its own.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(2500, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(editor.VideoPath);
        player.prepare();
        shadowOf(editor.m_videoview).getOnPreparedListener().onPrepared(player);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        editor.addStickerFromBitmap(red);
        shadowOf(getMainLooper()).idle();
        return editor;
    }

    /** Export, Yes; returns the progress screen it opened (null if none) once its task is done. */
    Activity_Progress export(Activity_Create_Video editor) throws Exception {
        editor.findViewById(R.id.export).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(editor).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Activity_Progress progress = Robolectric.buildActivity(Activity_Progress.class, next).setup().get();
        // Waits up to 60 s for the encoding task, then idles so that its completion callbacks run
        // on the main thread.
        progress.exportTask.get(60, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        return progress;
    }

    String streams(String path) throws Exception {
        // csv=p=0 prints one bare value per line: each stream's codec_type, then the duration, for
        // example video followed by 2.000000.
        return new String(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "csv=p=0", path)).trim();
    }

    @Test
    public void exportLaysTheStickerOverTheVideoAndOpensCreations() throws Exception {
        Activity_Create_Video editor = editor(true, true);
        Activity_Progress progress = export(editor);
        assertTrue(editor.isFinishing());

        File[] made = videos.listFiles();
        assertEquals(1, made.length);
        assertEquals("video\n2.000000", streams(made[0].getPath()));
        byte[] rgb = run("ffmpeg", "-loglevel", "error", "-ss", "1", "-i", made[0].getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        assertEquals(320 * 240 * 3, rgb.length);
        // The sticker's centre sits at (w/2, w/2) of the layout, which was scaled to 320x240.
        int w = editor.morow_editor_rel_thumbnail.getWidth();
        // The sticker is centred at (w/2, w/2) in a layout of w by h that is scaled to 240 rows,
        // while x always maps to 160; for instance, w 1080 and h 1350 give y = 240 * 540 / 1350 =
        // 96.
        int y = 240 * (w / 2) / editor.morow_editor_rel_thumbnail.getHeight();
        assertPixel(rgb, 160, y, 255, 0, 0);
        // A corner pixel keeps the template's blue.
        assertPixel(rgb, 5, 5, 0, 0, 255);

        assertTrue(progress.progressBar.getProgress() > 50);
        assertTrue(GlobalAppData.is_create_video_flag);
        assertEquals(VideoCreationActivity.class.getName(),
                shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        assertTrue(progress.isFinishing());
    }

    static void assertPixel(byte[] rgb, int x, int y, int r, int g, int b) {
        // Rows are 320 pixels of 3 bytes each; bytes are masked with 255 because Java bytes are
        // signed, and each channel may differ by less than 40 to allow for lossy encoding.
        int i = (y * 320 + x) * 3;
        assertTrue(Math.abs((rgb[i] & 255) - r) < 40 && Math.abs((rgb[i + 1] & 255) - g) < 40
                && Math.abs((rgb[i + 2] & 255) - b) < 40);
    }

    @Test
    public void addedMusicBecomesTheSound() throws Exception {
        Activity_Create_Video editor = editor(true, true);
        File song = new File(app.getCacheDir(), "section.wav");
        // A 1 s sine tone, shorter than the 2 s export; the output must still carry an audio
        // stream and keep the 2 s duration.
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=duration=1", song.getPath());
        app.music_Added = true;
        app.selected_Music = new AudioTrackInfo("section", song.getPath(), 1000);
        export(editor);
        assertEquals("video\naudio\n2.000000", streams(videos.listFiles()[0].getPath()));
    }

    @Test
    public void exportOfAnUnlaidLayoutStartsNothing() throws Exception {
        Activity_Create_Video editor = editor(false, true);
        // With no measured layout, export starts no progress screen and the editor stays open.
        assertNull(export(editor));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void encoderFailureLeavesNoFileAndSaysSo() throws Exception {
        // The text template makes encoding fail: no file may remain, a toast explains, and the
        // progress screen closes without opening creations or setting is_create_video_flag.
        Activity_Progress progress = export(editor(true, false));
        assertEquals(0, videos.listFiles().length);
        assertEquals("Video could not be created", ShadowToast.getTextOfLatestToast());
        assertTrue(progress.isFinishing());
        assertNull(shadowOf(progress).getNextStartedActivity());
        assertFalse(GlobalAppData.is_create_video_flag);
    }
}
