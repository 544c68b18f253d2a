// Stand-in for the ads SDK's ad request.
package d.f.b.b.e.a;

import java.util.HashSet;

public class j1 {
    public final HashSet<String> a;

    public j1(i1 builder) {
        a = new HashSet<>(builder.d);
    }
}
