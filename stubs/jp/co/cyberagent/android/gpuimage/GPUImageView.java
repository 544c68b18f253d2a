// Stand-in for the GPU image library's view: shows its image; no renderer runs, so it hands the image back unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    /** The surface: a plain image view here. */
    private final ImageView surfaceView;
    private final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new ImageView(context);
        addView(surfaceView);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.currentBitmap = bitmap;
        surfaceView.setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        // Stored only, so the shown image stays unfiltered; the library also redraws with the new
        // filter.
        gpuImage.filter = filter;
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void requestRender() {
        surfaceView.invalidate();
    }
}
