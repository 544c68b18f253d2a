// Stand-in for the material library's bottom sheet behaviour: expanded shows the sheet, hidden hides it.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior extends CoordinatorLayout.Behavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    private int state = STATE_COLLAPSED;
    private boolean hideable;

    /** The behaviour of a child of a CoordinatorLayout; throws when it has none or another kind. */
    public static BottomSheetBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior) behavior;
    }

    public int getState() {
        return state;
    }

    /** Sets the state; hiding is refused unless the sheet is hideable. */
    public void setState(int state) {
        if (state == STATE_HIDDEN && !hideable) {
            return;
        }
        // Takes effect at once, without the library's settling animation.
        this.state = state;
        view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }

    /** Whether the sheet may be hidden. */
    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }
}
