/*
 * onCreate reads the intent extras and picks the output path, then an AsyncTask runs export on a
 * worker thread while mobile-ffmpeg's statistics callback turns encoded time into a percentage for
 * the bar and label. export depends on static state set by other screens: the editor's snapshot
 * bitmap and GlobalAppData's music choice. Both must be ready before this screen starts.
 * onPostExecute opens the creations or shows a toast, and the activity finishes either way.
 */
package com.belvario.video.background.changer.videomixer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Writes the new video off the main thread: the template video (currentVideoPath) scaled to the
 * size of the editor's snapshot (Activity_Create_Video.originalBmp), the snapshot laid over it,
 * toatalSecond seconds long, with the chosen music as its sound when one was added. Then it opens
 * the creations; a failure says so and returns to the previous screen.
 */
public class Activity_Progress extends AppCompatActivity {
    public ProgressBar progressBar;
    public TextView progressText;
    public FrameLayout adContainer;
    public AdView mAdView;
    /** Where the video goes: the "videoPath" extra, or a new name in the video folder. */
    public String outputPath;
    public AsyncTask<Void, Integer, Boolean> exportTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        progressBar = (ProgressBar) findViewById(R.id.export_progress_bar);
        progressText = (TextView) findViewById(R.id.export_progress_text);
        loadBanner();

        final String videoPath = getIntent().getStringExtra("currentVideoPath");
        // A missing toatalSecond gives 0, and export then adds no -t limit.
        final float seconds = getIntent().getFloatExtra("toatalSecond", 0);
        outputPath = getIntent().getStringExtra("videoPath");
        if (outputPath == null) {
            File folder = StorageHelper.getVideoDirectory(this);
            folder.mkdirs();
            // The millisecond timestamp keeps each export's name apart from earlier ones, and
            // mkdirs runs first so the encoder can create the file.
            outputPath = new File(folder, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        }
        exportTask = new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        // getTime is the encoded position in milliseconds, so dividing by
                        // seconds*10 gives a percent: for a 20 s export at 5000 ms, 5000 / 200 =
                        // 25. The min holds the bar at 100 if encoding runs past the requested
                        // length.
                        publishProgress((int) Math.min(100, statistics.getTime() / (seconds * 10)));
                    }
                });
                return export(videoPath, seconds);
            }

            @Override
            protected void onProgressUpdate(Integer... percent) {
                progressBar.setProgress(percent[0]);
                progressText.setText(getString(R.string.export_progress, percent[0]));
            }

            @Override
            protected void onPostExecute(Boolean done) {
                if (done) {
                    GlobalAppData.is_create_video_flag = true;
                    startActivity(new Intent(Activity_Progress.this, VideoCreationActivity.class));
                } else {
                    Toast.makeText(Activity_Progress.this, R.string.export_failed, Toast.LENGTH_LONG).show();
                }
                finish();
            }
        }.execute();
    }

    /** Banner ad as in the editor. */
    public void loadBanner() {
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.ads_banners));
        adContainer.addView(mAdView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The anchored adaptive banner takes the width in dp, so pixels are divided by density:
        // 1080 px at density 3 gives 360.
        mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (metrics.widthPixels / metrics.density)));
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Saves the snapshot as a PNG and runs the encoder; returns whether the video was made. A
     * failed run leaves no file behind.
     */
    public boolean export(String videoPath, float seconds) {
        Bitmap snapshot = Activity_Create_Video.originalBmp;
        File overlay = new File(getCacheDir(), "overlay.png");
        try (FileOutputStream out = new FileOutputStream(overlay)) {
            // PNG keeps the snapshot's alpha, so its transparent parts let the template video show
            // through the overlay.
            snapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
        GlobalAppData app = GlobalAppData.instance;
        boolean music = app.music_Added;
        List<String> args = new ArrayList<>(Arrays.asList("-y", "-i", videoPath, "-i", overlay.getPath()));
        if (music) {
            // -stream_loop -1 repeats the music without end as input 2, so a short song still
            // covers the whole video; -shortest below stops it when the video ends.
            args.addAll(Arrays.asList("-stream_loop", "-1", "-i", app.selected_Music.path));
        }
        // yuv420p needs even sides.
        String size = (snapshot.getWidth() & ~1) + ":" + (snapshot.getHeight() & ~1);
        // Worked case: a 721x1280 snapshot gives 720:1280 by clearing the low bit. The template is
        // scaled to that size with square pixels, and the snapshot is then drawn at the top-left
        // corner, so it covers the frame exactly.
        args.addAll(Arrays.asList("-filter_complex",
                "[0:v]scale=" + size + ",setsar=1[base];[base][1:v]overlay=0:0,format=yuv420p[out]",
                "-map", "[out]", "-map", music ? "2:a" : "0:a?", "-shortest"));
        if (seconds > 0) {
            args.addAll(Arrays.asList("-t", String.valueOf(seconds)));
        }
        args.addAll(Arrays.asList("-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", outputPath));
        // mobile-ffmpeg returns 0 for a successful run; any other code counts as failure.
        if (FFmpeg.execute(args.toArray(new String[0])) == 0) {
            return true;
        }
        // Deletes whatever partial output the failed run left, so it does not appear among the
        // creations.
        new File(outputPath).delete();
        return false;
    }
}
