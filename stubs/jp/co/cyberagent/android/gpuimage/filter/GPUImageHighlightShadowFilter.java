// Stand-in for the GPU image library's GPUImageHighlightShadowFilter: keeps its shadows and highlights.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    /**
     * Highlights start at 0, the library's at 1.
     */
    public float shadows, highlights;

    /** Sets the highlights. */
    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    /** Sets the shadows. */
    public void setShadows(float shadows) {
        this.shadows = shadows;
    }
}
