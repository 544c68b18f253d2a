// Stand-in for the lifecycle library's ProcessLifecycleOwner: ON_START once an activity has started while no other was started.
package c.o;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class r implements i_2, Application.ActivityLifecycleCallbacks {
    public static final r i = new r();
    public final e_2 f = new e_2(this);
    public int started;

    /** Follows a newly started app's activities; run as the app starts. */
    public static void a(Application application) {
        i.started = 0;
        i.f.adapters.clear();
        application.registerActivityLifecycleCallbacks(i);
    }

    /** After the app's own onActivityStarted callbacks, so that observers already know the activity. */
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) {
            f.b(e_2.a_2.ON_START);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
