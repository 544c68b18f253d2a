/*
 * A dialog with no title and a transparent window that shows one message. Back and outside taps
 * cannot close it, so code must dismiss it, as SegmentationRunnable does on failure.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.belvario.video.background.changer.videomixer.R;

/** Progress dialog with a message that the user cannot dismiss. */
public class ProcessingDialog extends Dialog {

    public ProcessingDialog(Context context, String message) {
        super(context, R.style.AlertDialogDanger);
        // Must run before setContentView, because the window features are fixed once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the window's own background so only the layout's drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.cutcut_progressview);
        ((TextView) findViewById(R.id.title)).setText(message);
    }
}
