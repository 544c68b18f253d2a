/*
 * Click handler that opens GlobalAppData with the application context rather than the activity,
 * and swallows any exception from that call so a click cannot crash the screen.
 */
package d.e.a.a.a.a.listeners;

import android.view.View;

import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;

public class AppDataClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppDataClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            GlobalAppData.open(activity.getApplicationContext());
        } catch (Exception e) {
        }
    }
}
