// Stand-in for the ads SDK's video options parcel.
package d.f.b.b.e.a;

import d.f.b.b.a.s;

public class k2 {
    public k2(s options) {
    }
}
