// Stand-in for the GPU image library's GPUImageFilter: no shader runs; the values stay in the filter's fields.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    /** Sets a float uniform at a location; there is no GL program here. */
    public void setFloat(int location, float value) {
    }
}
