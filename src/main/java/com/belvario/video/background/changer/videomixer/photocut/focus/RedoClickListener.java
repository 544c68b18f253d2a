/*
 * Moves the newest undone snapshot back onto the undo stack and redraws the mask from it; drawTop
 * is shared with undo.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.view.View;

/** Redo: moves the newest undone snapshot back and shows it. */
public class RedoClickListener implements View.OnClickListener {
    public final CutCutActivity activity;

    public RedoClickListener(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty redo stack makes the tap do nothing.
        if (!activity.redoStack.empty()) {
            activity.undoStack.push(activity.redoStack.pop());
            drawTop(activity);
        }
    }

    /** Draws the top undo snapshot, or the segmented start when there is none, into the mask. */
    static void drawTop(CutCutActivity activity) {
        // Clearing first matters because drawBitmap blends, so pixels left transparent in the
        // snapshot would otherwise keep the old mask.
        activity.maskBitmap.eraseColor(0);
        // With no snapshots left, for instance after undoing the only stroke, the mask goes back
        // to the segmented foreground.
        activity.maskCanvas.drawBitmap(activity.undoStack.empty() ? activity.sourceBitmap : activity.undoStack.peek(), 0, 0, null);
        // Keeps the restore preview only while restoring, as switching tools does.
        if (activity.mode == activity.modeRestore) {
            activity.restoreOverlayPixels();
        } else {
            activity.removeTransparentPixels();
        }
        // Runs after the stacks change so the buttons match what can still be undone or redone.
        activity.updateUndoRedoButtons();
    }
}
