/*
 * Returns the cut screen to erase mode through its static resetBrushMode.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Erase tool: back to erase mode. */
public class EraseOptionListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public EraseOptionListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CutCutActivity.resetBrushMode(activity);
    }
}
