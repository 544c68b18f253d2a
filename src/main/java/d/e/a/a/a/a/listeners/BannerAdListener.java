package d.e.a.a.a.a.listeners;

import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.google.android.gms.ads.VideoController;

/**
 * Keeps no reference to the activity, and its override of onVideoEnd has an empty body.
 */
public class BannerAdListener extends VideoController.VideoLifecycleCallbacks
{

    public BannerAdListener(MainActivity activity){

    }
    public void onVideoEnd()
    {
    }
}
