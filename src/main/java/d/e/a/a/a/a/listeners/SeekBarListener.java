/*
 * Connects the editor's seek bar to its adjustment levels. While the bar is dragged, only changes
 * made by the user refresh the shown value. On release, the final progress is stored and the
 * filters are re-applied, so the filter work runs once per drag rather than on every step.
 */
package d.e.a.a.a.a.listeners;

import android.widget.SeekBar;

import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final Activity_Create_Video activity;
    public SeekBarListener(Activity_Create_Video activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar,final int progress,final boolean fromUser) {
        // Code-driven setProgress calls report fromUser as false and are skipped here.
        if (fromUser) {
            activity.updateSliderValue(progress);


        }
    }


    /**
     * Nothing needs to happen when a drag starts.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * On release, stores the progress into the level for editmode 1 to 6. Other modes store
     * nothing, but the value is still refreshed and the filters re-applied.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        int editMode = activity.editmode;
        if (editMode == 1) {
            activity.exposurelevel = seekBar.getProgress();
        } else if (editMode == 2) {
            activity.contrastlevel = seekBar.getProgress();
        } else if (editMode == 3) {
            activity.sharpenlevel = seekBar.getProgress();
        } else if (editMode == 4) {
            activity.hightlightlevel = seekBar.getProgress();
        } else if (editMode == 5) {
            activity.shadowlevel = seekBar.getProgress();
        } else if (editMode == 6) {
            activity.temperaturelevel = seekBar.getProgress();
        }
        activity.updateSliderValue(seekBar.getProgress());
        // Runs after the level is stored, so the new value is already in place when the filters
        // run.
        activity.applyFilter();
    }

}
