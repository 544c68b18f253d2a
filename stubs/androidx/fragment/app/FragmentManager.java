// Stand-in for androidx.fragment.app.FragmentManager: keeps the host activity for the dialog fragments it shows.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    final Activity host;

    public FragmentManager(Activity activity) {
        this.host = activity;
    }
}
