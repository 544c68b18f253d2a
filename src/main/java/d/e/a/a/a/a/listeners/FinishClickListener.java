/*
 * Dialog button handler that closes the music selection activity whichever button was pressed,
 * since the which argument is ignored.
 */
package d.e.a.a.a.a.listeners;

import android.content.DialogInterface;

import com.belvario.video.background.changer.videomixer.activity.MusicSelectionActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final MusicSelectionActivity activity;

    public FinishClickListener(MusicSelectionActivity activity) {
       this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
            activity.finish();
    }
}
