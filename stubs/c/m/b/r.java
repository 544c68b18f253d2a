// Stand-in for the support library's fragment manager: keeps the host activity for its transactions.
package c.m.b;

import android.app.Activity;

public class r {
    public final Activity a;

    public r(Activity activity) {
        this.a = activity;
    }
}
