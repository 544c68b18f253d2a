// Stand-in for the GPU image library's GPUImageExposureFilter: keeps its exposure.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    public float exposure;

    /** Sets the exposure. */
    public void setExposure(float exposure) {
        // The library also updates its shader uniform.
        this.exposure = exposure;
    }
}
