// Stand-in for the GPU image library's GPUImageSharpenFilter: keeps its sharpness (uniform location sharpnessLocation).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    public int sharpnessLocation;
    public float sharpness;
}
