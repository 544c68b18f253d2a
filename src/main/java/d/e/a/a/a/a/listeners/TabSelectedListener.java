package d.e.a.a.a.a.listeners;

import com.belvario.video.background.changer.videomixer.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        /* Loads the templates of the selected category and hides the bottom sheet if it is expanded */
        try {
            String tabName = tab.getTag().toString();
            // Spaces become underscores. For example, the tab "Love Story" loads
            // "Data/Love_Story.txt".
            activity.templateJsonPath = "Data/" + tabName.replace(" ", "_") + ".txt";
            activity.loadTemplates();

            BottomSheetBehavior behavior = activity.bottomSheetBehavior;
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Only onTabSelected reacts to tab events; this method and onTabUnselected do nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


}
