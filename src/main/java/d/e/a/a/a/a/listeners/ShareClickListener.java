/*
 * Click handler that shows a themed confirm dialog, kept in the activity's alertBuilder field,
 * offering to share the app. Share sends a plain-text ACTION_SEND intent with the app name and a
 * store listing link built from the package name; Cancel only closes the dialog. Exceptions from
 * starting the share or from building the dialog are swallowed.
 */
package d.e.a.a.a.a.listeners;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        /*Onclick Share button applicatio share for another user*/
        try {
            // Overwrites the same activity field that MoreAppsClickListener uses, so the field
            // holds whichever dialog was built last.
            activity.alertBuilder = new AlertDialog.Builder(activity, R.style.Theme_AlertDialog);
            activity.alertBuilder.setMessage("Share Application to Friend & Family");
            activity.alertBuilder.setCancelable(true);
            activity.alertBuilder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("InlinedApi")
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The link is built from getPackageName, so it follows the installed
                        // package id; a blank line separates the app name from the link.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        shareIntent.setType("text/plain");
                        // If no app accepts text/plain, startActivity throws and the inner catch
                        // swallows it; the dialog has already closed from the button press.
                        activity.startActivity(shareIntent);
                    } catch (Exception e) {
                    }
                }
            });
            activity.alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
            AlertDialog alertDialog = activity.alertBuilder.create();
            alertDialog.show();
            // getButton returns the buttons only after show(), so the colouring must follow it.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
        } catch (Exception e) {
        }
    }
}
