/*
 * Moves the newest snapshot to the redo stack and redraws the mask through
 * RedoClickListener.drawTop.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Undo: moves the newest snapshot to the redo stack and shows the one before it. */
public class UndoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public UndoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty undo stack makes the tap do nothing.
        if (!activity.undoStack.empty()) {
            activity.redoStack.push(activity.undoStack.pop());
            RedoClickListener.drawTop(activity);
        }
    }
}
