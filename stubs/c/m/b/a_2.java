// Stand-in for the support library's fragment transaction: committing shows the added dialog fragment.
package c.m.b;

public class a_2 {
    private final r manager;
    private l fragment;

    public a_2(r manager) {
        this.manager = manager;
    }

    /** Adds fragment under tag (container id and op are kept by the real library only). */
    public void e(int containerId, l fragment, String tag, int op) {
        this.fragment = fragment;
    }

    /** Commit. */
    public int d(boolean allowStateLoss) {
        fragment.show(manager.a);
        return 0;
    }
}
