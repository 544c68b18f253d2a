/*
 * Click handler that opens the rating dialog with fixed texts, the accent colour and the number 4
 * as its last argument, and swallows any exception from showing it.
 */
package d.e.a.a.a.a.listeners;

import android.view.View;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.rating.dialog.RatingDialog;

public class RateUsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        /*Onclick rating button that time application rating */
        try {
            RatingDialog.show(activity, "Rate Us", "Tell others what you think about this app", "Submit", "Maybe next time", "Thanks for the feedback", activity.getResources().getColor(R.color.colorAccent), 4);
        } catch (Exception e) {
        }
    }
}
