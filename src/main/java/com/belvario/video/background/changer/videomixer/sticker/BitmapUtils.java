/*
 * Scaling helper used by the sticker code.
 */
package com.belvario.video.background.changer.videomixer.sticker;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** A filtered copy scaled to width x height. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        // Filtering is on, so the scaled copy is smoothed rather than pixelated.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
