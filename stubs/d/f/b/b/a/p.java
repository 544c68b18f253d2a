// Stand-in for the ads SDK's request configuration.
package d.f.b.b.a;

import java.util.List;

public class p {
    public p(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
    }
}
