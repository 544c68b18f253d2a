package d.e.a.a.a.a.listeners;

import com.belvario.video.background.changer.videomixer.activity.Activity_Progress;
import com.google.android.gms.ads.VideoController;

/**
 * Keeps no reference to the activity, and its override of onVideoEnd has an empty body.
 */
public class ProgressAdListener extends VideoController.VideoLifecycleCallbacks
{

    public ProgressAdListener(Activity_Progress activity) {

    }
    public void onVideoEnd() {
    }
}
