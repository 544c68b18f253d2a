/*
 * Shows a bitmap placed by its own matrix. setZoom sets the matrix from a scale and a focus point.
 * The matrix is rebuilt whenever the view's size changes, which drops any pinch or pan. Two-finger
 * moves scale and shift the same matrix directly. getCurrentZoom and getTransForm read it back, so
 * the cut screen can turn touch points into image pixels.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView placed by its own matrix: the image scale is getCurrentZoom() and its translation
 * getTransForm(), so a view point maps to image pixel (point - translation) / zoom. Two fingers
 * pinch and pan.
 */
public class TouchImageView extends ImageView {
    /**
     * The only record of the placement; the getters read this field, not the view's copy.
     */
    private final Matrix imageMatrix = new Matrix();
    private final float[] values = new float[9];
    private float zoom = 1, focusX = 0.5f, focusY = 0.5f, lastDistance, lastX, lastY;
    /**
     * True means zoom is taken as a multiple of the fit scale; false means it is taken as pixels
     * per image pixel.
     */
    private boolean relative = true;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Scales the image by {@code scale} (times the scale that fits it in the view when
     * {@code relative}) with the image point at fractions (focusX, focusY) in the view centre.
     */
    public void setZoom(float scale, float focusX, float focusY, boolean relative) {
        this.zoom = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.relative = relative;
        applyZoom();
    }

    private void applyZoom() {
        // Before a bitmap is set or before layout there is nothing to place; onSizeChanged tries
        // again once the view has a size.
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // Example: a 540x960 image in a 1080x1920 view with zoom 1 and relative gives min(2.0,
        // 2.0) = 2.0.
        float scale = relative ? zoom * Math.min(getWidth() / (float) w, getHeight() / (float) h) : zoom;
        imageMatrix.setScale(scale, scale);
        // Puts the focus point at the view centre: with that example and focus 0.5, 540 - 0.5 *
        // 540 * 2 = 0, so the image fills the view exactly.
        imageMatrix.postTranslate(getWidth() / 2f - focusX * w * scale, getHeight() / 2f - focusY * h * scale);
        setImageMatrix(imageMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyZoom();
    }

    /** One finger never pans here; the cut screen only turns it off. */
    public void setPan(boolean pan) {
    }

    public float getCurrentZoom() {
        imageMatrix.getValues(values);
        // The scale is equal on both axes, so the X entry alone gives the zoom, provided nothing
        // has rotated the matrix.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pan and pinch both use the mean of all finger positions as the gesture's centre.
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        // Only the first two fingers set the pinch distance; a single finger gives 0.
        float distance = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count > 1) {
            // A previous distance of 0 means the earlier event had one finger, so only the pan is
            // applied; otherwise, for example, going from 200 to 300 px scales by 1.5 about the
            // fingers' midpoint.
            if (lastDistance > 0) {
                imageMatrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
            }
            imageMatrix.postTranslate(x - lastX, y - lastY);
            setImageMatrix(imageMatrix);
        }
        // Any change in the finger count restarts the gesture from the current points.
        lastX = x;
        lastY = y;
        lastDistance = distance;
        return true;
    }
}
