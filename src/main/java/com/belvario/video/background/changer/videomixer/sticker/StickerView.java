/*
 * A sticker view that draws mResult through mMatrix and changes the matrix from touches. Each draw
 * or hit test maps the bitmap's corners, centre and bounds through mMatrix, so the controls follow
 * the sticker. A touch down picks an action: delete, edit, flip, resize (mode 2) or move (mode 1).
 * Later moves apply the chosen action to the matrix, and every event's position is kept for the
 * next delta. mResult, mMatrix and the point arrays must be set before the first draw or touch.
 */
package com.belvario.video.background.changer.videomixer.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.belvario.video.background.changer.videomixer.photocut.focus.CutCutActivity;

/**
 * A photo sticker: draws mResult through mMatrix. While selected (focusable) it draws a frame and
 * four corner controls: delete (top left), edit (top right), resize (bottom right, drag scales and
 * rotates about the centre) and flip (bottom left, mirrors). A drag inside moves it.
 */
public class StickerView extends View {

    public interface OnStickerListener {
        void onRemoved(StickerView stickerView);
    }

    /**
     * Static, so one listener hears deletions from every sticker.
     */
    public static OnStickerListener stickerListener;

    public Bitmap mResult;
    /**
     * Grows and shrinks only through the resize control; moves and flips leave it unchanged.
     */
    public float mZoom = 1f;
    /** The bitmap's four corners and centre as x,y pairs, and the same points on screen. */
    public float[] mOriginMirrorPoint;
    public float[] mBitmapPoints;
    /**
     * The bitmap's bounds before mapping; mDstPoints gets the mapped bounds.
     */
    public RectF mOriginPoint;
    public RectF mDstPoints;
    public Matrix mMatrix;

    public final boolean mEditable;
    public boolean mEdit;
    public OnTouches mOnTouches;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int controlRadius;
    /**
     * 0 means the touch does nothing, 1 means move and 2 means resize.
     */
    private int mode;
    private float lastX, lastY;

    public StickerView(Context context, boolean editable) {
        super(context);
        mEditable = editable;
        controlRadius = ScreenUtils.dpToPx(context, 12);
    }

    /** Maps the corner points and bounds through the matrix. */
    private void updatePoints() {
        mMatrix.mapPoints(mBitmapPoints, mOriginMirrorPoint);
        mMatrix.mapRect(mDstPoints, mOriginPoint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePoints();
        canvas.drawBitmap(mResult, mMatrix, paint);
        // Frame and controls appear only on an editable sticker that is focusable; focus is used
        // as the selected flag.
        if (!isFocusable() || !mEditable) {
            return;
        }
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2f);
        for (int i = 0; i < 8; i += 2) {
            // The modulo joins the last corner back to the first, closing the frame.
            canvas.drawLine(mBitmapPoints[i], mBitmapPoints[i + 1], mBitmapPoints[(i + 2) % 8], mBitmapPoints[(i + 3) % 8], paint);
        }
        // Red, blue, green and yellow mark delete, edit, resize and flip, in corner order.
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(mBitmapPoints[i * 2], mBitmapPoints[i * 2 + 1], controlRadius, paint);
        }
    }

    private boolean isNear(int corner, int x, int y) {
        updatePoints();
        // A square hit box 2 * controlRadius wide, measured on fresh points, so it holds even if
        // nothing has been drawn since the matrix changed.
        return Math.abs(x - mBitmapPoints[corner * 2]) <= controlRadius
                && Math.abs(y - mBitmapPoints[corner * 2 + 1]) <= controlRadius;
    }

    public boolean isInDeleteArea(int x, int y) {
        return isNear(0, x, y);
    }

    public boolean isInEditArea(int x, int y) {
        return isNear(1, x, y);
    }

    public boolean isInResizeArea(int x, int y) {
        return isNear(2, x, y);
    }

    public boolean isInFlipArea(int x, int y) {
        return isNear(3, x, y);
    }

    public RectF getContentRect() {
        updatePoints();
        return mDstPoints;
    }

    /** A photo sticker has no text. */
    public String getText() {
        return "";
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
    }

    public void setCallBackListner(OnTouches onTouches) {
        mOnTouches = onTouches;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!isFocusable()) {
                // A sticker that is not selected lets the touch pass to the views beneath.
                return false;
            }
            mode = 0;
            if (isInDeleteArea(x, y)) {
                if (stickerListener != null) {
                    // The listener is told before the view leaves its parent, so it can still read
                    // this sticker.
                    stickerListener.onRemoved(this);
                }
                ((ViewGroup) getParent()).removeView(this);
            } else if (isInEditArea(x, y)) {
                Intent intent = new Intent(getContext(), CutCutActivity.class);
                // The tag must hold the sticker's image path, which the cut screen receives as
                // "path"; the result comes back to the hosting activity with request code 2020.
                intent.putExtra("path", (String) getTag());
                ((Activity) getContext()).startActivityForResult(intent, 2020);
            } else if (isInResizeArea(x, y)) {
                mode = 2;
            } else if (isInFlipArea(x, y)) {
                // Mirrored through the matrix, so mResult stays the bitmap the editor keeps; the
                // corner points swap sides so each control stays where it was.
                mMatrix.preScale(-1f, 1f, mOriginPoint.centerX(), 0);
                for (int i = 0; i < 8; i += 2) {
                    // Example: with bounds 0 to 200, corner x 0 becomes 200 and 200 becomes 0; the
                    // centre at index 8 is not in the loop.
                    mOriginMirrorPoint[i] = mOriginPoint.right - mOriginMirrorPoint[i];
                }
                invalidate();
            } else if (getContentRect().contains(x, y)) {
                mode = 1;
            } else {
                // A tap outside the sticker and all its controls is refused, so another view can
                // take it.
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 1) {
            // lastX and lastY were last set by the previous event, so the sticker moves by just
            // the finger's step since then.
            mMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 2) {
            // The centre mapped at the last draw or hit test, used as the pivot for both scale and
            // rotation.
            float cx = mBitmapPoints[8];
            float cy = mBitmapPoints[9];
            double before = Math.hypot(lastX - cx, lastY - cy);
            double after = Math.hypot(event.getX() - cx, event.getY() - cy);
            // Zero distance means the finger is on the centre, where no ratio exists, so the scale
            // step is skipped. Example: going from 100 px to 150 px from the centre scales by 1.5.
            if (before > 0) {
                float scale = (float) (after / before);
                mZoom *= scale;
                mMatrix.postScale(scale, scale, cx, cy);
            }
            // The change in the finger's angle about the centre, so the sticker turns as much as
            // the finger does.
            double turn = Math.atan2(event.getY() - cy, event.getX() - cx) - Math.atan2(lastY - cy, lastX - cx);
            mMatrix.postRotate((float) Math.toDegrees(turn), cx, cy);
            updatePoints();
            invalidate();
        }
        // Kept for every event, including the touch down, so the first move measures from where
        // the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
