/*
 * Builds and shows the rating prompt and colours both of its buttons.
 */
package com.belvario.video.background.changer.videomixer.rating.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;

/**
 * Holds only the static show method and keeps no state between prompts.
 */
public class RatingDialog {

    /**
     * Asks for a star rating. Submit at or above the threshold opens this app's store page, below
     * it thanks the user; later just closes.
     */
    public static void show(final Activity activity, String title, String message, String submit, String later,
                            final String thanks, int colour, final int threshold) {
        // The rating bar comes from a custom layout, and the dialog's buttons read it when
        // pressed.
        View view = activity.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(view)
                .setPositiveButton(submit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The rating is a float and can be fractional: with threshold 4, 3.5 stars
                        // only thanks the user, while 4.0 opens the store.
                        if (ratingBar.getRating() < threshold) {
                            Toast.makeText(activity, thanks, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(later, null)
                .show();
        // getButton returns the buttons only after show(), which is why the colours are set after
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colour);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colour);
    }
}
