// Stand-in for the GPU image library's GPUImageContrastFilter: keeps its contrast.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    public float contrast;

    /** Sets the contrast. */
    public void setContrast(float contrast) {
        // The library also updates its shader uniform.
        this.contrast = contrast;
    }
}
