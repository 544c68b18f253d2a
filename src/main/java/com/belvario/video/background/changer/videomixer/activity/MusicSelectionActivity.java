/*
 * Ties three steps into one flow. loadSongs fills the list from MediaStore. selectTrack plays a
 * preview and starts LoadTask, which parses the file into an AudioEditor. saveSection checks the
 * typed seconds against that editor before handing the cut to an AudioSaveThread. audioEditor is
 * the shared gate: it is null until a read finishes, and Save refuses to run while it is. One
 * progressDialog serves both reading (cancelable, with a percentage) and saving (indeterminate,
 * not cancelable).
 */
package com.belvario.video.background.changer.videomixer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.audio.AudioEditor;
import com.belvario.video.background.changer.videomixer.music.data.model.AudioTrackInfo;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import d.e.a.a.a.a.listeners.AudioSaveThread;
import d.e.a.a.a.a.listeners.FinishClickListener;
import d.e.a.a.a.a.listeners.OnlineToggleClickListener;

/**
 * Music screen: lists the device's songs, previews the chosen one, and saves a section of it
 * (start and end seconds) as a new MP3 that goes back to the editor.
 */
public class MusicSelectionActivity extends Activity {
    public AudioEditor audioEditor;
    public ProgressDialog progressDialog;
    /**
     * A handler on the main looper, so code running on other threads can post work back to the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AudioTrackInfo selectedTrack;
    public boolean showingOnline;
    public MediaPlayer mediaPlayer;
    /**
     * Backs songAdapter directly, so it is changed in place and followed by notifyDataSetChanged.
     */
    public final ArrayList<AudioTrackInfo> songs = new ArrayList<>();
    private ArrayAdapter<AudioTrackInfo> songAdapter;
    private LoadTask loadTask;
    private EditText startText;
    private EditText endText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selection);
        startText = findViewById(R.id.edt_start);
        endText = findViewById(R.id.edt_end);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog during a read flags the task; the progress callback then
                // answers false and parsing stops.
                loadTask.cancel(false);
            }
        });
        findViewById(R.id.txt_online_offline).setOnClickListener(new OnlineToggleClickListener(this));
        songAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, songs);
        ListView songList = findViewById(R.id.list_device_songs);
        songList.setAdapter(songAdapter);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTrack(songs.get(position));
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSection();
            }
        });
        // Loads once now, empty if the permission is missing, and again from
        // onRequestPermissionsResult after the request.
        loadSongs();
        // From API 33 audio files need READ_MEDIA_AUDIO; older versions use the storage
        // permission, and before API 23 it is granted at install.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reloads whatever the answer; after a denial the query fails again and the list stays
        // empty.
        loadSongs();
    }

    /** Lists the media store's music: title, file path and duration. */
    public void loadSongs() {
        // Cleared first so that a second call does not duplicate entries.
        songs.clear();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // Indexes 0, 1 and 2 follow the order of columns: title, DATA path, then duration
                // in milliseconds.
                songs.add(new AudioTrackInfo(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } catch (SecurityException e) {
            // Without the permission the list stays empty until it is granted.
        }
        songAdapter.notifyDataSetChanged();
    }

    /** Previews the track and reads its frames in the background. */
    public void selectTrack(AudioTrackInfo track) {
        selectedTrack = track;
        // Dropped at once so that Save cannot cut the previous track while the new one is still
        // being read.
        audioEditor = null;
        ((TextView) findViewById(R.id.txt_selected_song)).setText(track.title);
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                // A reused player must be reset before a new data source can be set.
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(track.path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // No preview; the section can still be cut.
        }
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getText(R.string.reading_song));
        progressDialog.show();
        loadTask = new LoadTask();
        loadTask.execute(track.path);
    }

    /** Checks the section and writes it on an AudioSaveThread. */
    public void saveSection() {
        if (audioEditor == null) {
            Toast.makeText(this, R.string.select_song, Toast.LENGTH_SHORT).show();
            return;
        }
        int start;
        int end;
        try {
            start = Integer.parseInt(startText.getText().toString().trim());
            end = Integer.parseInt(endText.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Unparsable input becomes -1 so that the range check below rejects it.
            start = end = -1;
        }
        // Valid only when 0 <= start < end <= duration: for a 185 s song, 30 to 60 passes, while
        // 60 to 60 or 30 to 186 is refused.
        if (start < 0 || end <= start || end > audioEditor.getDurationSec()) {
            Toast.makeText(this, R.string.invalid_section, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        File folder = new File(StorageHelper.getStorageDir(this), "Music");
        folder.mkdirs();
        // The millisecond name keeps each saved section separate, in the Music folder under the
        // app's storage directory.
        File outFile = new File(folder, "music_" + System.currentTimeMillis() + ".mp3");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getText(R.string.saving_song));
        progressDialog.show();
        // The thread gets the output path, start, end, length (end - start) and the song's title;
        // the dialog cannot be dismissed while it runs.
        new AudioSaveThread(this, outFile.getAbsolutePath(), start, end, end - start, selectedTrack.title).start();
    }

    /** Error dialog with the given message, whose OK closes the screen. */
    public void onSaveFailed(CharSequence message) {
        new AlertDialog.Builder(this).setTitle(R.string.title_error).setMessage(message)
                .setPositiveButton(R.string.ok, new FinishClickListener(this)).setCancelable(false).show();
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        // Dismissing here keeps the dialog from outliving its window when the screen closes during
        // a read or a save.
        progressDialog.dismiss();
        if (mediaPlayer != null) {
            // release frees the native player, and nulling it keeps later checks from touching a
            // released object.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /** Reads the chosen MP3 with AudioEditor, showing its progress; cancelling the dialog stops it. */
    private class LoadTask extends AsyncTask<String, Integer, AudioEditor> {
        @Override
        protected AudioEditor doInBackground(String... paths) {
            try {
                // create reports progress every 64 frames; answering !isCancelled() makes it
                // return null once the dialog has been cancelled.
                return AudioEditor.create(paths[0], new AudioEditor.ProgressCallback() {
                    @Override
                    public boolean reportProgress(double fraction) {
                        publishProgress((int) (fraction * 100));
                        return !isCancelled();
                    }
                });
            } catch (IOException e) {
                // A read failure and a file with no MP3 frames both end here as null.
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(AudioEditor editor) {
            // AsyncTask skips onPostExecute after a cancel, so this runs only when a read
            // finishes; after a cancel, audioEditor stays null.
            progressDialog.dismiss();
            audioEditor = editor;
            if (editor == null) {
                Toast.makeText(MusicSelectionActivity.this, R.string.read_error, Toast.LENGTH_SHORT).show();
                return;
            }
            startText.setText("0");
            // Fills in the whole track, for example 0 to 183, so that Save works without editing.
            endText.setText(String.valueOf(editor.getDurationSec()));
        }
    }
}
