// Stand-in for androidx.fragment.app.DialogFragment: show creates and shows its dialog at once, dismiss dismisses it.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment {
    private boolean mCancelable = true;
    private Dialog mDialog;
    private Activity mHost;

    public Activity getActivity() {
        return mHost;
    }

    /** Builds the dialog. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(mHost);
    }

    /** Shows the dialog over the manager's activity (the tag is kept by the real library only). */
    public void show(FragmentManager manager, String tag) {
        // This stub creates and shows the dialog at once. The library instead adds the fragment
        // through a transaction and shows the dialog later.
        mHost = manager.host;
        mDialog = onCreateDialog(null);
        mDialog.setCancelable(mCancelable);
        mDialog.show();
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
