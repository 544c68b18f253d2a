// Stand-in for the support library's dialog fragment: creates and shows its dialog on commit, dismisses it in t0.
package c.m.b;

import android.app.Activity;
import android.app.Dialog;

public class l {
    /** Cancelable. */
    public boolean Z = true;
    public Dialog d0;
    /** Dismissed. */
    public boolean f0;
    /** Shown by a transaction. */
    public boolean g0;
    public Activity a0;

    /** Builds the dialog (onCreateDialog). */
    public Dialog q0() {
        return new Dialog(a0);
    }

    void show(Activity activity) {
        a0 = activity;
        d0 = q0();
        d0.setCancelable(Z);
        d0.show();
    }

    /** Dismisses the dialog. */
    public void t0(boolean allowStateLoss, boolean fromOnDismiss) {
        d0.dismiss();
    }
}
