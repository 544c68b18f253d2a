/*
 * While the button is held the working image shows the untouched photo; any other action brings
 * the mask back.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.MotionEvent;
import android.view.View;

/** Shows the untouched photo while pressed and the mask again on release. */
public class ShowOriginalTouchListener implements View.OnTouchListener {
    public final CutCutActivity activity;

    public ShowOriginalTouchListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP, ACTION_CANCEL and every other action count as a release.
        boolean pressed = event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE;
        activity.touchImageView.setImageBitmap(pressed ? activity.photoBitmap : activity.maskBitmap);
        // Returning true keeps the move and up events coming to this listener.
        return true;
    }
}
