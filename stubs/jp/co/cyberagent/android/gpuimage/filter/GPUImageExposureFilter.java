// Stand-in for the GPU image library's GPUImageExposureFilter: keeps its exposure (uniform location exposureLocation).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    public int exposureLocation;
    public float exposure;
}
