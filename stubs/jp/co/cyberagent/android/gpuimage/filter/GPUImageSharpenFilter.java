// Stand-in for the GPU image library's GPUImageSharpenFilter: keeps its sharpness.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public float sharpness;

    /** Sets the sharpness. */
    public void setSharpness(float sharpness) {
        // The library also updates its shader uniform.
        this.sharpness = sharpness;
    }
}
