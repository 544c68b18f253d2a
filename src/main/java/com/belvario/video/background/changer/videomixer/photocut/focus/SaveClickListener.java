/*
 * Starts the cut screen's SaveCutTask.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Save button: stores the cut and returns it to the editor. */
public class SaveClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public SaveClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new task is made on every tap because an AsyncTask can run only once.
        activity.new SaveCutTask().execute();
    }
}
