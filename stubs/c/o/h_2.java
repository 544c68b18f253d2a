// Stand-in for the lifecycle library's LifecycleObserver.
package c.o;

public interface h_2 {
}
