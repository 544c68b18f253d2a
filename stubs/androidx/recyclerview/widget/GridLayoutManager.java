// Stand-in for the list view library's grid layout manager: rows one under another.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        // spanCount is ignored, so there is always one column, unlike the library.
        super(context, VERTICAL, false);
    }
}
