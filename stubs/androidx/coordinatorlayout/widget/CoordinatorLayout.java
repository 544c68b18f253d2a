// Stand-in for the coordinator layout library: a FrameLayout whose children's app:layout_behavior names their behaviour.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onViewAdded(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params instanceof LayoutParams && ((LayoutParams) params).getBehavior() != null) {
            ((LayoutParams) params).getBehavior().view = child;
        }
    }

    /** Layout params carrying the child's behaviour. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        private Behavior behavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_behavior");
            try {
                if (name != null) {
                    // This stub needs a full class name and a no-argument constructor. The library
                    // also accepts names starting with a dot, taken relative to the app package,
                    // and builds the behaviour through its (Context, AttributeSet) constructor.
                    behavior = (Behavior) Class.forName(name).newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not make behaviour " + name, e);
            }
        }

        public Behavior getBehavior() {
            return behavior;
        }
    }

    /** A child's behaviour; knows the child it is attached to. */
    public abstract static class Behavior {
        public View view;
    }
}
