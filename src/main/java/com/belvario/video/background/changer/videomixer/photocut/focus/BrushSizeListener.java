/*
 * Passes every slider value to setBrushSize, whether or not the user moved it.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.widget.SeekBar;

/** Brush slider: sets the brush (or, in zoom mode, magnifier) size. */
public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final CutCutActivity activity;

    public BrushSizeListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so setProgress calls made by the tools also come through here.
        activity.setBrushSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
