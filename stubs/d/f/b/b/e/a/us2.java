// Stand-in for the ads SDK's request mapper: hands the request on as it is.
package d.f.b.b.e.a;

import android.content.Context;

public class us2 {
    public static final us2 a = new us2();

    public Object a(Context context, j1 request) {
        return request;
    }
}
