// Stand-in for the GPU image library's view: shows its image; no renderer runs, so it hands the image back unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {
    /** The surface. */
    public final b_2 a;
    private final e.a.a.a.b_2 image = new e.a.a.a.b_2();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new b_2(context);
        addView(a);
    }

    public void setImage(Bitmap bitmap) {
        image.b = bitmap;
        a.setImageBitmap(bitmap);
    }

    public void setFilter(e.a.a.a.a.h_2 filter) {
        image.c = filter;
    }

    public e.a.a.a.b_2 getGPUImage() {
        return image;
    }

    public static class b_2 extends ImageView {
        b_2(Context context) {
            super(context);
        }

        public void requestRender() {
            invalidate();
        }
    }
}
