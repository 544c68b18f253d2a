// Stand-in for the list view library's linear layout manager: only the orientation matters.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
    }
}
