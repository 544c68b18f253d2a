// Stand-in for the app-compat activity base: a plain Activity with the support up-navigation hook and fragment manager.
package c.b.c;

import android.app.Activity;

import c.m.b.r;

public class h_2 extends Activity {
    private r fragments;

    /** Support up navigation; the platform's navigate-up reaches it. */
    public boolean M() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return M();
    }

    /** The support fragment manager. */
    public r A() {
        if (fragments == null) {
            fragments = new r(this);
        }
        return fragments;
    }
}
