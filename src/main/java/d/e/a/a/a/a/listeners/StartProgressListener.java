/*
 * Dialog handler that draws the editor layout into a bitmap, scales it to the activity's medium
 * width and height, and stores it in the static Activity_Create_Video.originalBmp for the next
 * screen. It then starts Activity_Progress with the current video path and duration and finishes
 * the editor. Any exception is swallowed, such as one from a layout with zero size.
 */
package d.e.a.a.a.a.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.belvario.video.background.changer.videomixer.activity.Activity_Progress;

public class StartProgressListener implements DialogInterface.OnClickListener{
    public final Activity_Create_Video activity;

    public StartProgressListener(Activity_Create_Video activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            RelativeLayout editorLayout = (RelativeLayout) activity.findViewById(R.id.morow_editor_main_btm);
            // ARGB_8888 keeps full colour and alpha; a layout that has not been measured has width
            // or height 0, so createBitmap throws and the catch swallows it.
            Bitmap snapshot = Bitmap.createBitmap(editorLayout.getWidth(), editorLayout.getHeight(), Bitmap.Config.ARGB_8888);
            editorLayout.draw(new Canvas(snapshot));
            Activity_Create_Video.originalBmp = snapshot;

            // Scaled without filtering (false), so resizing uses nearest pixels.
            Activity_Create_Video.originalBmp = Bitmap.createScaledBitmap(snapshot, activity.widthMedium, activity.heightMedium, false);
            if (Activity_Create_Video.originalBmp != null) {
                Intent intent = new Intent(activity.getApplicationContext(), Activity_Progress.class);
                // These extra keys, spelling included, must match what Activity_Progress reads.
                intent.putExtra("currentVideoPath", activity.VideoPath);
                intent.putExtra("toatalSecond", activity.VideoDuration);
                // videoPath is sent as an explicit null String extra.
                intent.putExtra("videoPath", (String) null);
                activity.startActivity(intent);
                // The editor finishes, so going back does not return to it.
                activity.finish();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }
}
