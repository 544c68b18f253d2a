// Stand-in for the lifecycle library's Lifecycle and its registry: observers join through their generated adapters.
package c.o;

import java.util.ArrayList;

public class e_2 {
    public enum a_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public final i_2 owner;
    public final ArrayList<d_2> adapters = new ArrayList<>();

    public e_2(i_2 owner) {
        this.owner = owner;
    }

    /** Adds an observer through its generated {@code <Observer>_LifecycleAdapter}. */
    public void a(h_2 observer) {
        try {
            Class<?> type = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
            adapters.add((d_2) type.getConstructor(observer.getClass()).newInstance(observer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No generated adapter for " + observer.getClass().getName(), e);
        }
    }

    /** Sends an event to every observer, first as itself, then with onAny set. */
    public void b(a_2 event) {
        for (d_2 adapter : new ArrayList<>(adapters)) {
            n logger = new n();
            adapter.a(owner, event, false, logger);
            adapter.a(owner, event, true, logger);
        }
    }
}
