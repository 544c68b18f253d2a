/*
 * Adds nothing, so the save tool and the save button behave the same.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

/** Save tool: does what the save button does. */
public class SaveOptionListener extends SaveClickListener {
    public SaveOptionListener(CutCutActivity activity) {
        super(activity);
    }
}
