// Stand-in for the lifecycle library's LifecycleOwner.
package c.o;

public interface i_2 {
}
