/*
 * Switches the cut screen to restore mode and shows the erased parts faintly.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Restore tool: shows erased parts faintly so strokes can paint the photo back. */
public class RestoreOptionListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public RestoreOptionListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the colour row, which would cover the work area.
        activity.recyclerContainer.setVisibility(View.GONE);
        activity.mode = activity.modeRestore;
        activity.brushView.setMODE(activity.mode);
        activity.brushSizeText.setText("Brush size");
        activity.setBrushSize(activity.defaultBrushSize);
        // This setProgress also reaches BrushSizeListener, so setBrushSize runs a second time with
        // the same value.
        activity.brushSeekBar.setProgress(activity.defaultBrushSize);
        // Runs after the mode is set, as drawTop then keeps this preview for later undo and redo.
        activity.restoreOverlayPixels();
        activity.btnShowOriginal.setVisibility(View.VISIBLE);
    }
}
