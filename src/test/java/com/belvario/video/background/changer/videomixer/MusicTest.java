/*
 * Tests the music section flow: picking a song from a fake media store, cutting an MP3 section
 * with AudioEditor, saving it and using it as the editor's looping soundtrack. The static songPath
 * and inserted fields are shared with the Media provider. setUp registers that provider under the
 * media authority and resets inserted, so each test sees one listed song at songPath and can check
 * what was saved. frame and mp3 build a synthetic MP3 whose frame sizes are known, so cut sizes
 * can be computed exactly. pick, save and errorDialog drive MusicSelectionActivity and wait for
 * its background work by polling the main looper.
 */
package com.belvario.video.background.changer.videomixer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.AlertDialog;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.belvario.video.background.changer.videomixer.activity.MusicSelectionActivity;
import com.belvario.video.background.changer.videomixer.audio.AudioEditor;
import com.belvario.video.background.changer.videomixer.music.data.model.AudioTrackInfo;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    static String songPath;
    static ContentValues inserted;
    /**
     * Returned from every insert, and expected back as the result data of a saved section.
     */
    static final Uri SAVED = Uri.parse("content://media/external/audio/media/7");
    final Context app = RuntimeEnvironment.getApplication();

    /** The media store: one song, and the inserted section. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor takes its columns from the requested projection and holds one row of
            // three values, so the screen's query must ask for three columns, the second being the
            // file path.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"Song", songPath, 2612});
            return c;
        }
        /**
         * Keeps the last values so tests can read the written path and duration, then returns
         * SAVED.
         */
        public Uri insert(Uri u, ContentValues v) { inserted = v; return SAVED; }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        inserted = null;
        Robolectric.setupContentProvider(Media.class, "media");
        // A default MediaInfo lets the shadow player prepare any source.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
    }

    /** MPEG-1 layer III, 128 kbit/s, 44100 Hz; odd frames padded. 1152 samples each. */
    static byte[] frame(int i) {
        // Odd frames set the padding bit in the third header byte and are one byte longer, so
        // frame i is 417 + i % 2 bytes; filling the body with i makes each frame's content differ.
        byte[] f = new byte[417 + i % 2];
        Arrays.fill(f, (byte) i);
        f[0] = (byte) 0xFF;
        f[1] = (byte) 0xFB;
        f[2] = (byte) (0x90 | (i % 2) << 1);
        return f;
    }

    static File mp3(int frames) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // An ID3v2 tag header declaring a 20-byte body, then that body, then four junk bytes
        // before the first frame, so a reader must skip the tag and search for the frame sync.
        b.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 20});
        b.write(new byte[20]);
        b.write("junk".getBytes());
        for (int i = 0; i < frames; i++) b.write(frame(i));
        File f = File.createTempFile("song", ".mp3");
        Files.write(f.toPath(), b.toByteArray());
        return f;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper, and fails the test if
        // the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen as intended, picks the listed song of the given frames and waits for it to be read. */
    MusicSelectionActivity pick(Intent intent, int frames) throws Exception {
        songPath = mp3(frames).getPath();
        MusicSelectionActivity a = Robolectric.buildActivity(MusicSelectionActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.list_device_songs);
        assertEquals("Song", list.getAdapter().getItem(0).toString());
        // Clicking the first song starts reading it in the background; audioEditor becomes
        // non-null once that is done.
        list.performItemClick(null, 0, 0);
        waitFor(() -> a.audioEditor != null);
        return a;
    }

    /**
     * start and end are typed into the fields as whole seconds.
     */
    MusicSelectionActivity save(Intent intent, int frames, int start, int end) throws Exception {
        MusicSelectionActivity a = pick(intent, frames);
        ((EditText) a.findViewById(R.id.edt_start)).setText("" + start);
        ((EditText) a.findViewById(R.id.edt_end)).setText("" + end);
        a.findViewById(R.id.btn_save).performClick();
        return a;
    }

    AlertDialog errorDialog(MusicSelectionActivity a) throws Exception {
        // The progress dialog is the latest alert while saving, so any newer alert dialog is the
        // error.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != a.progressDialog);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void cutterWritesExactlyTheSectionFramesAndRejectsNonMp3() throws Exception {
        File song = mp3(100);
        File out = File.createTempFile("cut", ".mp3");
        AudioEditor.create(song.getPath(), f -> true).writeFile(out, 1, 1);
        // Second 1 lies in frame 38 (1 * 44100 / 1152 = 38.3), second 2 in frame 76.
        ByteArrayOutputStream want = new ByteArrayOutputStream();
        for (int i = 38; i < 76; i++) want.write(frame(i));
        assertArrayEquals(want.toByteArray(), Files.readAllBytes(out.toPath()));
        // An ffmpeg MP3 of 20 s starts with an "Info" frame of its whole length; 5 s from 0 probe as 5 s.
        ExportTest.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=duration=20", song.getPath());
        AudioEditor.create(song.getPath(), f -> true).writeFile(out, 0, 5);
        assertEquals(5, Double.parseDouble(new String(ExportTest.run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", out.getPath())).trim()), 0.1);
        // When the callback returns false, create gives null instead of an editor.
        assertNull(AudioEditor.create(song.getPath(), f -> false));
        Files.write(out.toPath(), "not an mp3".getBytes());
        // Bytes with no frame sync make create throw IOException.
        assertThrows(IOException.class, () -> AudioEditor.create(out.getPath(), f -> true));
    }

    @Test
    public void savedSectionGoesToMediaStoreAndLoopsInEditor() throws Exception {
        File dir = StorageHelper.getDownloadDirectory(app);
        dir.mkdirs();
        new File(dir, "t.mp4").createNewFile();
        Intent open = new Intent(app, Activity_Create_Video.class).putExtra("File_Name", "t.mp4")
                .putExtra("video_medium", "http://localhost/t.mp4");
        ActivityController<Activity_Create_Video> screen = Robolectric.buildActivity(Activity_Create_Video.class, open).setup();
        Activity_Create_Video editor = screen.get();
        editor.songbuttons.performClick();
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        // The editor asks for music with request code 101.
        assertEquals(101, sent.requestCode);

        // Saving seconds 0 to 2 of a 100-frame song finishes the screen with RESULT_OK and the
        // media store URI.
        MusicSelectionActivity a = save(sent.intent, 100, 0, 2);
        waitFor(a::isFinishing);
        assertEquals(-1, shadowOf(a).getResultCode());
        assertEquals(SAVED, shadowOf(a).getResultIntent().getData());
        AudioTrackInfo track = GlobalAppData.instance.selected_Music;
        assertEquals(inserted.getAsString("_data"), track.path);
        assertEquals(2000, track.durationMs);
        assertEquals(2000, (int) inserted.getAsInteger("duration"));
        // Seconds 0 to 2 cover frames 0 to 75: 38 even frames of 417 bytes and 38 odd frames of
        // 418, 31730 bytes in all, with no tag or junk copied.
        assertEquals(38 * 417 + 38 * 418, new File(track.path).length());

        shadowOf(editor).receiveResult(sent.intent, -1, shadowOf(a).getResultIntent());
        // Receiving the result plays the saved track on mediaPlayer2, set to loop.
        assertTrue(editor.mediaPlayer2.isLooping());
        // A second pick lets the first track's player go, even when its track can't be loaded.
        MediaPlayer first = editor.mediaPlayer2;
        // Makes loading the saved track's path throw, so the next result fails after the old
        // player is released.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(track.path)), new IOException());
        shadowOf(editor).receiveResult(sent.intent, -1, shadowOf(a).getResultIntent());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertNull(editor.mediaPlayer2);
        // Pointing the track back at the song file lets the third result load a player again.
        track.path = songPath;
        shadowOf(editor).receiveResult(sent.intent, -1, shadowOf(a).getResultIntent());

        // Play mutes the video's player, which the video view has started, and the screen lets
        // the track's player go when it closes.
        MediaPlayer video = MediaPlayer.create(app, Uri.fromFile(new File(dir, "t.mp4")));
        // The prepared callback hands the editor the video's player, whose volume Play then sets.
        shadowOf(editor.m_videoview).getOnPreparedListener().onPrepared(video);
        video.setVolume(1, 1);
        editor.playbuttons.performClick();
        assertEquals(0, shadowOf(video).getLeftVolume(), 0);
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(editor.mediaPlayer2).getState());
    }

    @Test
    public void tooSmallSectionIsDeletedAndWriteFailureClosesOnOk() throws Exception {
        // Frames 38 up to 39: one frame of 417 bytes.
        MusicSelectionActivity a = save(new Intent(app, MusicSelectionActivity.class), 39, 1, 2);
        // Saved sections go into a Music folder under the storage directory.
        File folder = new File(StorageHelper.getStorageDir(app), "Music");
        assertEquals(a.getString(R.string.too_small_error), shadowOf(errorDialog(a)).getMessage());
        // The too-small file is deleted and never inserted, and the screen stays open.
        assertEquals(0, folder.list().length);
        assertNull(inserted);
        assertFalse(a.isFinishing());

        // Replacing the Music folder with a plain file makes the next save fail to write.
        assertTrue(folder.delete() && folder.createNewFile());
        MusicSelectionActivity b = save(new Intent(app, MusicSelectionActivity.class), 100, 0, 2);
        AlertDialog d = errorDialog(b);
        assertEquals(b.getString(R.string.write_error), shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void toggleSwapsListsAndLabelAndPausesPreview() throws Exception {
        MusicSelectionActivity a = pick(new Intent(app, MusicSelectionActivity.class), 100);
        TextView label = a.findViewById(R.id.txt_online_offline);
        // Runs twice: the first tap switches to the online list and the label reads Offline, and
        // the second switches back; each toggle pauses the preview, which is restarted for the
        // next round.
        for (boolean online : new boolean[]{true, false}) {
            assertTrue(a.mediaPlayer.isPlaying());
            label.performClick();
            assertEquals(online ? "Offline" : "Online", label.getText().toString());
            assertEquals(online ? View.GONE : View.VISIBLE, a.findViewById(R.id.linear_main_device).getVisibility());
            assertEquals(online ? View.VISIBLE : View.GONE, a.findViewById(R.id.linear_main_online).getVisibility());
            assertFalse(a.mediaPlayer.isPlaying());
            a.mediaPlayer.start();
        }
    }
}
