/*
 * Dialog button handler that takes the editor activity but keeps no reference to it, and does
 * nothing on click beyond what the dialog itself does.
 */
package d.e.a.a.a.a.listeners;

import android.content.DialogInterface;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(Activity_Create_Video activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
