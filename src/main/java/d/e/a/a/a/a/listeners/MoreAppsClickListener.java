/*
 * Click handler that builds a themed confirm dialog, stores its builder in the activity's
 * alertBuilder field and shows it. The positive button opens a store search through a market: URI,
 * and a toast appears instead of a crash when no app can handle it. The negative button does
 * nothing beyond the dialog closing. Both buttons are recoloured with the accent colour after
 * showing, and any exception while building or showing is swallowed.
 */
package d.e.a.a.a.a.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;

public class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            // Replaces any builder left on the activity by an earlier dialog; ShareClickListener
            // writes the same field.
            activity.alertBuilder = new AlertDialog.Builder(activity, R.style.Theme_AlertDialog);
            activity.alertBuilder.setMessage("More App (Developed By )");
            activity.alertBuilder.setCancelable(true);
            activity.alertBuilder.setPositiveButton("Go To Play Store", new DialogInterface.OnClickListener() {
                @SuppressLint("InlinedApi")
                public void onClick(DialogInterface dialogInterface, int which) {
                    Uri uri = Uri.parse("market://search?q=pub:Sample+Developer");
                    // An implicit VIEW intent; ActivityNotFoundException is the case where no
                    // installed app handles the market scheme.
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // The empty handler still adds the button, and an AlertDialog closes on any button
            // press.
            activity.alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
            AlertDialog alertDialog = activity.alertBuilder.create();
            alertDialog.show();
            // Button lookups return them only after show().
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } catch (Exception e) {
        }
    }
}
