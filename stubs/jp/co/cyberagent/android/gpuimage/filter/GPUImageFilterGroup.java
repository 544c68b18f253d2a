// Stand-in for the GPU image library's GPUImageFilterGroup: keeps its filters in order.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<>();

    /** Adds a filter. */
    public void addFilter(GPUImageFilter filter) {
        // Null is added here; the library skips it.
        filters.add(filter);
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
