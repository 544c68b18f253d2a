package d.e.a.a.a.a.listeners;

import com.belvario.video.background.changer.videomixer.activity.Activity_Progress;

/**
 * Keeps no reference to the activity, and its override of a has an empty body.
 */
public class ProgressAdListener extends d.f.b.b.a.r.a_2
{

    public ProgressAdListener(Activity_Progress activity) {

    }
    public void a() {
    }
}
