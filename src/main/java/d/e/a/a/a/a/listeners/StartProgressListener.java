package d.e.a.a.a.a.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.belvario.video.background.changer.videomixer.activity.Activity_Progress;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;

public class StartProgressListener implements DialogInterface.OnClickListener{
    public final Activity_Create_Video activity;

    public StartProgressListener(Activity_Create_Video activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Boolean adsEnabled = GlobalAppData.adsEnabled;
            Uri imageUri = Activity_Create_Video.cutoutUri;
            RelativeLayout findViewById = (RelativeLayout) activity.findViewById(R.id.morow_editor_main_btm);
            // createBitmap throws when the layout is 0 wide or high. The catch below swallows
            // that, and the dialog then does nothing.
            Bitmap createBitmap = Bitmap.createBitmap(findViewById.getWidth(), findViewById.getHeight(), Bitmap.Config.ARGB_8888);
            findViewById.draw(new Canvas(createBitmap));
            Activity_Create_Video.originalBmp = createBitmap;

            // Replaces the full-size snapshot with the scaled copy, made without filtering.
            Activity_Create_Video.originalBmp = Bitmap.createScaledBitmap(createBitmap, activity.widthMedium, activity.heightMedium, false);
            if (Activity_Create_Video.originalBmp != null) {
                Intent intent1 = new Intent(activity.getApplicationContext(), Activity_Progress.class);
                intent1.putExtra("currentVideoPath", activity.VideoPath);
                intent1.putExtra("toatalSecond", activity.VideoDuration);
                intent1.putExtra("videoPath", (String) null);
                activity.startActivity(intent1);
                activity.finish();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "Please try again...", 0).show();
        } catch (Exception e) {

        }
    }
}
