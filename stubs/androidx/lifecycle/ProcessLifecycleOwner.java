// Stand-in for the lifecycle library's ProcessLifecycleOwner (lifecycle-process, an AAR): ON_START once an activity has started while no other was started.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    private final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private int startedCounter;

    private final Lifecycle lifecycle = new Lifecycle() {
        /** Observers join through their generated {@code <Observer>_LifecycleAdapter}, found by Lifecycling. */
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Adding an observer sends no catch-up events in this stub, whereas the library brings
            // a new observer up to the current state at once.
            observers.put(observer, Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return startedCounter > 0 ? State.STARTED : State.CREATED;
        }
    };

    public static LifecycleOwner get() {
        return sInstance;
    }

    /** Follows a newly started app's activities; the app runs it as it starts. */
    public static void init(Application application) {
        sInstance.startedCounter = 0;
        sInstance.observers.clear();
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** After the app's own onActivityStarted callbacks, so that observers already know the activity. */
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (startedCounter++ == 0) {
            for (LifecycleEventObserver observer : observers.values().toArray(new LifecycleEventObserver[0])) {
                observer.onStateChanged(this, Lifecycle.Event.ON_START);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Nothing is sent when the count drops to zero here; the library sends ON_PAUSE and
        // ON_STOP shortly after no activity is started.
        startedCounter--;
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
