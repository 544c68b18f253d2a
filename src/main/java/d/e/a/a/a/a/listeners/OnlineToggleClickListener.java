/*
 * Switches the music screen between the device list and the online list on each click, using the
 * activity's showingOnline flag as the state. The label names the mode a click would switch to:
 * after a click that shows the device list, it reads Online. Either way, a playing preview is
 * paused.
 */
package d.e.a.a.a.a.listeners;

import android.view.View;
import android.widget.TextView;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.MusicSelectionActivity;

public class OnlineToggleClickListener implements View.OnClickListener {
    public final MusicSelectionActivity activity;

    public OnlineToggleClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        TextView onlineToggle =(TextView) activity.findViewById(R.id.txt_online_offline);
        if (activity.showingOnline) {
            onlineToggle.setText("Online");
            activity.showingOnline = false;
            activity.findViewById(R.id.linear_main_device).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.linear_main_online).setVisibility(View.GONE);
            // The null check lets the toggle work before any player exists.
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        } else {
            onlineToggle.setText("Offline");
            activity.showingOnline = true;
            activity.findViewById(R.id.linear_main_device).setVisibility(View.GONE);
            activity.findViewById(R.id.linear_main_online).setVisibility(View.VISIBLE);
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        }
    }
}
