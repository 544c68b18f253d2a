// Stand-in for the ads SDK's ad request builder: d holds the test device ids.
package d.f.b.b.e.a;

import java.util.HashSet;

public class i1 {
    public final HashSet<String> d = new HashSet<>();
}
