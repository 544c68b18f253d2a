/*
 * Reads and scales the photo, runs body segmentation on it, and passes the results back to the cut
 * screen. Success and failure both stop the analyzer first. Every change to the screen is posted
 * to the UI thread, so run need not be on it. The processing dialog is dismissed here only on
 * failure.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.File;
import java.io.IOException;

/**
 * Loads the activity's imagePath scaled to fit the screen and segments it: the foreground becomes
 * sourceBitmap, the photo photoBitmap, then initBitmaps runs on the UI thread. An unreadable
 * photo or a failed segmentation closes the screen.
 */
public class SegmentationRunnable implements Runnable {
    public final CutCutActivity activity;

    public SegmentationRunnable(CutCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The screen size is passed as the target, and a null result means the photo cannot be
        // used.
        Bitmap photo = c.t.b_2.decodeSampledBitmap(activity, Uri.fromFile(new File(activity.imagePath)), activity.screenWidth, activity.screenHeight);
        if (photo == null) {
            fail();
            return;
        }
        // Fits the photo inside the screen and keeps its shape: a 540x1200 photo on a 1080x1920
        // screen gives min(2.0, 1.6) = 1.6 and becomes 864x1920.
        float scale = Math.min(activity.screenWidth / (float) photo.getWidth(), activity.screenHeight / (float) photo.getHeight());
        // The floor of 1 keeps a very narrow or flat photo from rounding to a zero-size bitmap,
        // which createScaledBitmap rejects.
        final Bitmap scaled = Bitmap.createScaledBitmap(photo, Math.max(1, Math.round(photo.getWidth() * scale)),
                Math.max(1, Math.round(photo.getHeight() * scale)), true);
        // Kept in the activity so stopAnalyzer can reach it from either callback.
        activity.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                new MLImageSegmentationSetting.Factory().setAnalyzerType(MLImageSegmentationSetting.BODY_SEG).setExact(true).create());
        activity.segmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(scaled).create())
                .addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(final MLImageSegmentation segmentation) {
                        stopAnalyzer();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both bitmaps are set before initBitmaps, which reads them; the
                                // scaled photo, not the original, becomes photoBitmap, so it
                                // matches the mask's size.
                                activity.sourceBitmap = segmentation.getForeground();
                                activity.photoBitmap = scaled;
                                activity.initBitmaps();
                            }
                        });
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        stopAnalyzer();
                        fail();
                    }
                });
    }

    private void stopAnalyzer() {
        try {
            // An IOException while stopping is ignored, so a failed stop never blocks the result.
            activity.segmentationAnalyzer.stop();
        } catch (IOException ignored) {
        }
    }

    private void fail() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the message, dismisses the dialog that could not otherwise close, and
                // leaves the screen.
                Toast.makeText(activity, "Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();
                activity.processingDialog.dismiss();
                activity.finish();
            }
        });
    }
}
