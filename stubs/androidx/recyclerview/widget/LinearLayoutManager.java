// Stand-in for the list view library's linear layout manager: only the orientation matters.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this(orientation, reverse);
    }

    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
    }
}
