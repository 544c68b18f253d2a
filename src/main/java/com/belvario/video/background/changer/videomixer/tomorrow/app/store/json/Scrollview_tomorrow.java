/*
 * Only measurement is overridden, so all scrolling is left to the parent.
 */
package com.belvario.video.background.changer.videomixer.tomorrow.app.store.json;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView as tall as all its cells, for use inside a scrolling parent. */
public class Scrollview_tomorrow extends GridView {

    public Scrollview_tomorrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec's size field has 30 bits, so MAX_VALUE >> 2 is the largest height it
        // holds; AT_MOST then lets the grid take its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
