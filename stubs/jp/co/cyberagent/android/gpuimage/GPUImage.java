// Stand-in for the GPU image library's GPUImage: keeps the image and filter; renders nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    public Bitmap currentBitmap;
    public GPUImageFilter filter;

    /** The image with the filter applied: here the image unfiltered. */
    public Bitmap getBitmapWithFilterApplied() {
        // The library renders a new, filtered bitmap.
        return currentBitmap;
    }
}
