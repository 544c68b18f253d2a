// Stand-in for the material library's bottom sheet behaviour: expanded shows the sheet, hidden hides it.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior extends CoordinatorLayout.c_2 {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;
    /** State; it starts collapsed (4). */
    public int l = 4;
    /** Whether the sheet may be hidden. */
    public boolean j;

    /** Sets the state; hiding is refused unless the sheet is hideable. */
    public void E(int state) {
        if (state == STATE_HIDDEN && !j) {
            return;
        }
        l = state;
        view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }
}
