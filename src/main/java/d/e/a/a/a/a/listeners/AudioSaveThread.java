/*
 * Background thread that writes a trimmed stretch of audio from the activity's AudioEditor into
 * the file at path, then hands the outcome to the activity's handler. If writing fails, it closes
 * the progress dialog and posts a no-space or general write message to onSaveFailed. On success, a
 * file of 512 bytes or less is deleted and an error dialog is shown. Otherwise the file is
 * registered in MediaStore, the returned Uri becomes the activity result, the selected track gets
 * the path and duration and is stored in GlobalAppData, and the activity finishes.
 */
package d.e.a.a.a.a.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.MusicSelectionActivity;
import com.belvario.video.background.changer.videomixer.audio.AudioEditor;
import com.belvario.video.background.changer.videomixer.music.data.model.AudioTrackInfo;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;

import java.io.File;

public class AudioSaveThread extends Thread {
    public final MusicSelectionActivity activity;
    public final String path;
    public final int startSec;
    public final int endSec;
    public final int duration;
    public final CharSequence title;

    public AudioSaveThread(MusicSelectionActivity activity, String path, int startSec, int endSec, int duration, CharSequence title) {
        this.activity = activity;
        this.path = path;
        this.startSec = startSec;
        this.endSec = endSec;
        this.duration = duration;
        this.title = title;
    }

    @Override
    public void run() {
        final File audioFile = new File(this.path);
        try {
            // The third argument is a length, not an end: startSec 10 and endSec 25 pass 15.
            activity.audioEditor.writeFile(audioFile, startSec, endSec - startSec);

            // Runs AudioEditor.create on the written path; ContinueCallback answers true to every
            // progress report.
            AudioEditor.create(this.path, new ContinueCallback());
            activity.progressDialog.dismiss();
        } catch (Exception e) {
            CharSequence message;
            activity.progressDialog.dismiss();
            // The no-space case is matched by exact exception message; any other failure,
            // including one with a null message, gets the general write error.
            if ("No space left on device".equals(e.getMessage())) {
                message = activity.getResources().getText(R.string.no_space_error);
            } else {
                message = activity.getResources().getText(R.string.write_error);
            }
            // onSaveFailed runs through the activity's handler rather than on this worker thread.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.onSaveFailed(message);
                }
            });
            // Returning here keeps the success block from being posted after a failure.
            return;
        }
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // A file of 512 bytes or less counts as too small; a file that does not exist
                // reports length 0 and also lands here.
                if (audioFile.length() <= 512) {
                    audioFile.delete();
                    new AlertDialog.Builder(activity).setTitle(R.string.title_error).setMessage(R.string.too_small_error).setPositiveButton(R.string.ok, null).setCancelable(false).show();
                    return;
                }
                long length = audioFile.length();

                String artist = (String) activity.getResources().getText(R.string.movie_title);
                ContentValues contentValues = new ContentValues();
                // MediaStore columns: the size comes from the file, and the duration, given in
                // seconds, is stored in milliseconds.
                contentValues.put("_data", path);
                contentValues.put("title", title.toString());
                contentValues.put("_size", length);
                contentValues.put("mime_type", "audio/mpeg");
                contentValues.put("artist", artist);
                contentValues.put("duration", duration * 1000);
                contentValues.put("is_music", true);
                // The Uri returned by insert goes back as the intent data.
                activity.setResult(Activity.RESULT_OK, new Intent().setData(activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), contentValues)));
                // Changes the activity's selected track in place and then publishes that same
                // object to GlobalAppData.
                AudioTrackInfo audioTrackInfo = activity.selectedTrack;
                audioTrackInfo.path = path;
                // Uses the same seconds-to-milliseconds scaling as the MediaStore row, so 30
                // seconds becomes 30000 in both.
                audioTrackInfo.durationMs = duration * 1000;
                GlobalAppData.instance.selected_Music = audioTrackInfo;
                // Finishing last lets the result set above be delivered to the caller.
                activity.finish();
            }
        });
    }

    /**
     * Progress callback for AudioEditor.create; it ignores the value it is passed.
     */
    public class ContinueCallback implements AudioEditor.ProgressCallback {
        @Override
        public boolean reportProgress(double d) {
            return true;
        }
    }
}
