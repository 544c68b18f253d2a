// Stand-in for the GPU image library's filter group: keeps its filters in order.
package e.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends h_2 {
    public final List<h_2> l = new ArrayList<>();

    /** Adds a filter. */
    public void j(h_2 filter) {
        l.add(filter);
    }
}
