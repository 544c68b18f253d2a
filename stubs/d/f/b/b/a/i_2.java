// Stand-in for the ads SDK's banner view: a plain empty view; loading ends with no fill.
package d.f.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
    }

    public void setAdSize(g_2 size) {
    }

    /** Load: no fill, nothing is shown. */
    public void b(f_2 request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
