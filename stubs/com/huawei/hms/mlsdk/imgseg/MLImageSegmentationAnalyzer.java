// Stand-in for the segmentation SDK's analyzer: pixels close to the border's average colour become transparent.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    /** Largest summed RGB distance from the border colour that still counts as background. */
    static final int TOLERANCE = 96;

    /** Completes at once: the foreground, or a failure when the frame has no usable bitmap. */
    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        try {
            Bitmap in = frame.bitmap;
            int w = in.getWidth(), h = in.getHeight();
            int[] px = new int[w * h];
            in.getPixels(px, 0, w, 0, 0, w, h);
            long r = 0, g = 0, b = 0, n = 0;
            for (int i = 0; i < px.length; i++) {
                int x = i % w, y = i / w;
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    r += (px[i] >> 16) & 255;
                    g += (px[i] >> 8) & 255;
                    b += px[i] & 255;
                    n++;
                }
            }
            for (int i = 0; i < px.length; i++) {
                int d = Math.abs(((px[i] >> 16) & 255) - (int) (r / n)) + Math.abs(((px[i] >> 8) & 255) - (int) (g / n))
                        + Math.abs((px[i] & 255) - (int) (b / n));
                if (d <= TOLERANCE) {
                    px[i] = 0;
                }
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(px, 0, w, 0, 0, w, h);
            // Only the foreground is filled; the SDK's result also carries a mask and the
            // original.
            return new Task<>(new MLImageSegmentation(out), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }

    /**
     * Releases nothing here.
     */
    public void stop() throws IOException {
    }
}
