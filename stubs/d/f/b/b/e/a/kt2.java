// Stand-in for the ads SDK's app-open loader factory.
package d.f.b.b.e.a;

import android.content.Context;

public class kt2 {
    public kt2(qt2 clientApi, Context context, vs2 size, String adUnitId, dd adapters) {
    }

    public Object d(Context context, boolean flag) {
        return new t();
    }
}
