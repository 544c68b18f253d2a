// Stand-in for the GPU image library's image holder: keeps the image and filter; renders nothing.
package e.a.a.a;

import android.graphics.Bitmap;

public class b_2 {
    public Bitmap b;
    public e.a.a.a.a.h_2 c;

    /** The image with the filter applied: here the image unfiltered. */
    public Bitmap a() {
        return b;
    }
}
