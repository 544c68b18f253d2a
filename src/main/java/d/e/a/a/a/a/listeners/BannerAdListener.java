package d.e.a.a.a.a.listeners;

import com.belvario.video.background.changer.videomixer.activity.MainActivity;

/**
 * Keeps no reference to the activity, and its override of a has an empty body.
 */
public class BannerAdListener extends d.f.b.b.a.r.a_2
{

    public BannerAdListener(MainActivity activity){

    }
    public void a()
    {
    }
}
