// Stand-in for the GPU image library's GPUImageWhiteBalanceFilter: keeps its temperature.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    public float temperature = 5000.0F;

    /** Sets the temperature. */
    public void setTemperature(float temperature) {
        // The library also updates its shader uniform.
        this.temperature = temperature;
    }
}
