// Stand-in for androidx.appcompat.app.AppCompatActivity: a plain Activity with the support up-navigation hook and fragment manager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * This stub extends the platform Activity directly, unlike the library's AppCompatActivity, which
 * sits on FragmentActivity.
 */
public class AppCompatActivity extends Activity {
    private FragmentManager fragments;

    /** Support up navigation; the platform's navigate-up reaches it. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    /** The support fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }
}
