/*
 * Stores the slider value as the cut screen's touch offset and moves the cursor to match.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.widget.SeekBar;

/** Offset slider: how far above the finger the brush works. */
public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public OffsetSeekListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.touchOffsetY = progress;
        // Redraws at the cursor's current centre, so it moves as the slider moves rather than on
        // the next touch.
        activity.updateBrushCursor(activity.brushView.centerX, activity.brushView.centerY);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
