// Stand-in for the GPU image library's GPUImageFilter: no shader runs; the values stay in the filter's fields.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
