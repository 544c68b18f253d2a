/*
 * Applies the chosen colour to the cut screen's transparentBg.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

/** Puts the colour chosen in the colour row behind the cut. */
public class ColorSelectListener {
    public final CutCutActivity activity;

    public ColorSelectListener(CutCutActivity activity) {
        this.activity = activity;
    }

    public void onColorSelected(int color) {
        // The background shows through the parts of the mask that are transparent.
        activity.transparentBg.setBackgroundColor(color);
    }
}
