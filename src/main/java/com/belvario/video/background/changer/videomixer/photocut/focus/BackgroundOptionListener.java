/*
 * Tapping the background tool shows the colour row, which the restore and zoom tools hide again.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Background tool: shows the colour row. */
public class BackgroundOptionListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public BackgroundOptionListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerContainer.setVisibility(View.VISIBLE);
    }
}
