/*
 * Switches the cut screen to zoom mode, where the brush magnifies and leaves the mask alone.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Zoom tool: the brush becomes a magnifier that leaves the mask alone. */
public class ZoomOptionListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public ZoomOptionListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerContainer.setVisibility(View.GONE);
        // Drops any restore preview first, as no painting happens in this mode.
        activity.removeTransparentPixels();
        activity.mode = activity.modeZoom;
        activity.brushView.setMODE(activity.mode);
        activity.brushSizeText.setText("Zoom");
        // Takes the slider's current value, not the default, so the magnifier keeps whatever size
        // the slider shows.
        activity.setBrushSize(activity.brushSeekBar.getProgress());
        // INVISIBLE keeps the button's space in the layout, so the controls around it stay put.
        activity.btnShowOriginal.setVisibility(View.INVISIBLE);
    }
}
