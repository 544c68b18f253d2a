// Stand-in for the GPU image library's GPUImageContrastFilter: keeps its contrast (uniform location contrastLocation).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    public int contrastLocation;
    public float contrast;
}
