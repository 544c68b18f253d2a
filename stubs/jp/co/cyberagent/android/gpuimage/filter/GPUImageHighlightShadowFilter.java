// Stand-in for the GPU image library's GPUImageHighlightShadowFilter: keeps shadows and highlights (locations shadowsLocation, highlightsLocation).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    public int shadowsLocation, highlightsLocation;
    public float shadows, highlights;
}
