/*
 * The view only draws; the cut screen writes its public fields and sets its mode. Example: centerY
 * 500 and offset 100 put the circle at y 400.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay that draws the brush cursor: a circle of {@code radius} at (centerX, centerY - offset),
 * so it sits above the finger. Mode 0 draws nothing.
 */
public class BrushImageView extends View {
    /**
     * Written from outside and read back, for instance by the offset slider to redraw the cursor
     * where it already is.
     */
    public float centerX, centerY, offset, radius;
    public int mode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Redraws at once, so mode 0 hides a visible cursor without waiting for a touch.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode != 0) {
            canvas.drawCircle(centerX, centerY - offset, radius, paint);
        }
    }
}
