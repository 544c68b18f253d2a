/*
 * Lets the user cut a subject out of a photo by hand. maskBitmap is a mutable copy of sourceBitmap
 * shown in touchImageView, and touch strokes edit it through maskCanvas, either erasing to full
 * transparency or painting photoBitmap's pixels back in. onCreate wires views and listeners and
 * starts a SegmentationRunnable thread, and initBitmaps, which needs sourceBitmap and photoBitmap
 * already set, builds the mask and caches the photo pixels. Each finished stroke that lands inside
 * the mask pushes a mask copy onto a capped undo stack and empties the redo stack.
 * restoreOverlayPixels can mark erased areas with alpha 150, which removeTransparentPixels and
 * getCutBitmap strip, and SaveCutTask crops the result into a static field of
 * Activity_Create_Video.
 */
package com.belvario.video.background.changer.videomixer.photocut.focus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.activity.Activity_Create_Video;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

/**
 * All editor state lives in public fields, so the listener classes, which are given this activity
 * in onCreate, can read and change it directly.
 */
public class CutCutActivity extends AppCompatActivity {
    public View btnApplyEdit;
    public Dialog progressDialog;
    public BrushImageView brushView;
    public AdView adView;
    public float density = 1;
    /**
     * Each entry is a full-size mutable copy of maskBitmap pushed when a stroke ends, so memory
     * use grows with bitmap size times stack depth.
     */
    public Stack<Bitmap> undoStack = new Stack<>(), redoStack = new Stack<>();
    public FrameLayout adViewContainer;
    public int maxUndoSteps = 100;
    public View btnUndo, btnRedo, recyclerContainer, backButton;
    public TextView txtUndoCount, txtRedoCount;
    public TouchImageView touchImageView;
    public Paint outlinePaint;
    /**
     * brushRadius is derived from seek-bar progress in setBrushSize, bounded by zoomMin and
     * zoomMax in zoom mode and by brushMinSize and brushMaxSize otherwise. touchX and touchY hold
     * the last move position in screen pixels.
     */
    public float brushRadius = 50, zoomMin = 60, touchX, touchY, brushMaxSize = 180, zoomMax = 140, brushMinSize = 50;
    public ArrayList<Path> pathHistory = new ArrayList<>();
    public Vector<Integer> brushSizeHistory = new Vector<>(), pathIndexHistory = new Vector<>();
    public Canvas maskCanvas;
    public Bitmap sourceBitmap, maskBitmap, photoBitmap;
    public View btnShowOriginal;
    public Path currentPath;
    /**
     * The mode constants are plain ints: erase 1, restore 3, zoom 4, threshold 5, crop 6. mode is
     * the tool the user chose, while activeTouchMode is the tool for the gesture under way and is
     * 0 between gestures or after a second finger lands. touchOffsetY is the screen-pixel shift
     * subtracted from the finger's y before mapping it to the bitmap.
     */
    public int mode, modeThreshold = 5, defaultBrushSize = 10, modeCrop = 6, bitmapHeight, brushSizeLimit = 30, bitmapWidth, touchOffsetY = 80, modeZoom = 4, modeRestore = 3, maxUndoSize = 30, modeErase = 1, screenWidth, strokeWidth, activeTouchMode = modeErase, screenHeight;
    public TextView brushSizeText;
    public boolean hasDrawn;
    public Point screenSize;
    public String imagePath;
    public int[] photoPixels;
    public SeekBar brushSeekBar, offsetSeekBar;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public RelativeLayout mainLayout;
    public ProcessingDialog processingDialog;
    public View transparentBg;
    public int maskWidth, maskHeight;
    /**
     * This is the marker alpha for overlay pixels. restoreOverlayPixels writes it, and
     * removeTransparentPixels and getCutBitmap clear any pixel whose alpha is exactly this value.
     */
    public short transparentAlpha = 150;

    /**
     * Returns the screen to erase mode with the last non-zoom brush size and strips the alpha-150
     * overlay from the mask. Any exception, for example from a view or bitmap not yet set, is
     * swallowed and the steps after it are skipped.
     */
    public static void resetBrushMode(CutCutActivity context) {
        try {
            context.recyclerContainer.setVisibility(View.GONE);
            context.mode = context.modeErase;
            context.brushView.setMODE(context.mode);
            context.brushSizeText.setText("Brush size");
            // setBrushSize updates defaultBrushSize only outside zoom mode, so this brings back
            // the last erase or restore size.
            context.setBrushSize(context.defaultBrushSize);
            context.brushSeekBar.setProgress(context.defaultBrushSize);
            context.removeTransparentPixels();
            context.btnShowOriginal.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Clears the overlay in place: every mask pixel whose alpha is exactly transparentAlpha
     * becomes 0, fully transparent. The test looks only at alpha and ignores RGB. It returns the
     * same maskBitmap object, not a copy.
     */
    public Bitmap removeTransparentPixels() {
        bitmapWidth = maskBitmap.getWidth();
        bitmapHeight = maskBitmap.getHeight();
        int[] maskPixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
        maskBitmap.getPixels(maskPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        maskWidth = bitmapWidth;
        maskHeight = bitmapHeight;
        for (int y = 0; y < maskHeight; y++) {
            for (int x = 0; x < maskWidth; x++) {
                int index = (y * bitmapWidth) + x;
                int maskPixel = maskPixels[index];
                // The 0xFF mask makes the sign of the shift irrelevant; for 0x96FF8040 this gives
                // 0x96, which is 150 and matches transparentAlpha.
                int maskAlpha = (maskPixel >> 24) & 0xFF;
                if (maskAlpha == transparentAlpha) {
                    maskPixels[index] = 0;
                }
            }
        }
        // The array is a copy of the pixels, so the change shows only after setPixels writes it
        // back and the view is invalidated.
        maskBitmap.setPixels(maskPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        touchImageView.invalidate();
        return maskBitmap;
    }

    /**
     * Enables each button only when its stack has entries and dims a disabled one to 30% opacity.
     * The count label shows the stack depth, or stays blank when the stack is empty. It must be
     * called after every push or pop so the buttons stay in step with the stacks.
     */
    public final void updateUndoRedoButtons() {

        if (undoStack.size() > 0) {
            btnUndo.setEnabled(true);
            btnUndo.setAlpha(1.0f);
        } else {
            btnUndo.setEnabled(false);
            btnUndo.setAlpha(0.3f);
        }

        txtUndoCount.setText(undoStack.size() > 0 ? String.valueOf(undoStack.size()) : "");

        if (redoStack.size() > 0) {
            btnRedo.setEnabled(true);
            btnRedo.setAlpha(1.0f);
        } else {
            btnRedo.setEnabled(false);
            btnRedo.setAlpha(0.3f);
        }

        txtRedoCount.setText(redoStack.size() > 0 ? String.valueOf(redoStack.size()) : "");
    }

    /**
     * Every fully transparent mask pixel gets the photo's colour at alpha transparentAlpha
     * (150), so erased areas show as a faint preview. Other pixels keep their values.
     */
    public void restoreOverlayPixels() {

        bitmapWidth = maskBitmap.getWidth();
        bitmapHeight = maskBitmap.getHeight();

        int[] maskPixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];

        maskBitmap.getPixels(maskPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

        maskWidth = bitmapWidth;
        maskHeight = bitmapHeight;

        for (int y = 0; y < maskHeight; y++) {

            for (int x = 0; x < maskWidth; x++) {

                // The same index is used for photoPixels, so the photo bitmap must have the
                // mask's width and at least its pixel count for colours to line up.
                int index = (y * bitmapWidth) + x;

                int maskPixel = maskPixels[index];

                int maskAlpha = (maskPixel >> 24) & 0xFF;

                // The photo's own alpha is dropped; only its RGB is kept, and the marker alpha
                // takes its place.
                int photoRed = (photoPixels[index] >> 16) & 0xFF;
                int photoGreen = (photoPixels[index] >> 8) & 0xFF;
                int photoBlue = photoPixels[index] & 0xFF;

                if (maskAlpha == 0) {
                    // For example, photo pixel 0x00FF8040 with alpha 150 (0x96) becomes 0x96FF8040.
                    maskPixels[index] = (photoRed << 16) | (photoGreen << 8) | photoBlue | (transparentAlpha << 24);
                }
            }
        }

        maskBitmap.setPixels(maskPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

        touchImageView.invalidate();
    }

    /**
     * Pops and recycles each redo bitmap, so none of them may still be shown or referenced once
     * this runs.
     */
    public final void clearRedoStack() {
        while (!redoStack.empty()) {
            Bitmap bitmap = redoStack.pop();
            bitmap.recycle();
        }
    }

    /**
     * Outside restore mode this returns maskBitmap itself. In restore mode it returns a new bitmap
     * in which overlay pixels (alpha exactly 150) are cleared, leaving the mask and its on-screen
     * overlay unchanged.
     */
    public Bitmap getCutBitmap() {

        if (mode != modeRestore) {
            return maskBitmap;
        }

        bitmapWidth = maskBitmap.getWidth();
        bitmapHeight = maskBitmap.getHeight();

        int[] maskPixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];

        maskBitmap.getPixels(maskPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());

        maskWidth = bitmapWidth;
        maskHeight = bitmapHeight;

        for (int y = 0; y < maskHeight; y++) {

            for (int x = 0; x < maskWidth; x++) {

                int index = (y * bitmapWidth) + x;

                int maskPixel = maskPixels[index];

                int maskAlpha = (maskPixel >> 24) & 0xFF;

                if (maskAlpha == transparentAlpha) {
                    maskPixels[index] = 0;
                }
            }
        }

        Bitmap fgBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        fgBitmap.setPixels(maskPixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

        return fgBitmap;
    }

    /**
     * Needs sourceBitmap and photoBitmap to be set first. Builds maskBitmap as an ARGB_8888 copy
     * of sourceBitmap with maskCanvas drawing into it, shows it in touchImageView, clears the
     * stroke history and dismisses the processing dialog shown in onCreate.
     */
    public void initBitmaps() {
        Log.d("Imagetest", "orginalWidth : " + sourceBitmap.getWidth() + " orginalHeight  " + sourceBitmap.getHeight());

        maskCanvas = null;
        // Canvas needs a mutable bitmap, which this size-based createBitmap provides; drawing
        // sourceBitmap onto it then copies its pixels.
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        maskCanvas = new Canvas(maskBitmap);

        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);

        touchImageView.setImageBitmap(maskBitmap);
        touchImageView.setZoom(0.9f, 0.5f, 0.5f, true);

        // The photo pixels are read once here and reused by restoreOverlayPixels on every call.
        photoPixels = new int[photoBitmap.getWidth() * photoBitmap.getHeight()];
        photoBitmap.getPixels(photoPixels, 0, photoBitmap.getWidth(), 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight());

        brushSizeHistory.clear();
        pathHistory.clear();
        pathIndexHistory.clear();
        touchImageView.setPan(false);
        brushView.invalidate();

        processingDialog.dismiss();
    }

    /**
     * Maps a seek-bar value n linearly to brushRadius. In zoom mode the formula is ((140 - 60) /
     * 140) * n + 60, so n = 10 gives about 65.7. Otherwise it is ((180 - 50) / 180) * n * density
     * + 50, so n = 20 at density 2 gives about 78.9. Only the non-zoom branch stores n in
     * defaultBrushSize, and the brush view always gets half of brushRadius as its radius.
     */
    public void setBrushSize(int newSize) {

        if (mode == modeZoom) {

            brushRadius = (((zoomMax - zoomMin) / zoomMax) * newSize) + zoomMin;
        } else {

            brushRadius = (((brushMaxSize - brushMinSize) / brushMaxSize) * newSize * density) + brushMinSize;

            defaultBrushSize = newSize;
        }

        brushView.radius = brushRadius / 2.0f;
        brushView.invalidate();
    }

    /**
     * Takes screen coordinates, not bitmap coordinates, and hands the brush view touchOffsetY, the
     * same offset DrawTouchListener subtracts from the touch y when mapping to the bitmap.
     */
    public void updateBrushCursor(float centerX, float centerY) {

        brushView.offset = touchOffsetY;
        brushView.centerX = centerX;
        brushView.centerY = centerY;
        brushView.radius = brushRadius / 2.0f;
        brushView.invalidate();
    }

    /**
     * Asks for confirmation first. Yes closes the screen with RESULT_CANCELED, so no cut image is
     * returned; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Application..!");
        builder.setMessage("Are you sure you want to live this application.?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        CutCutActivity.this.setResult(RESULT_CANCELED);
                        CutCutActivity.this.finish();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(
                "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sets up ads, views and listeners and shows the processing dialog. It then starts the
     * SegmentationRunnable thread and opens in threshold mode with a density-scaled brush size.
     * The bitmaps are not built here; initBitmaps builds them and dismisses the dialog.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cutcut);
        try {
            // This code loads the ad inside the activity
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            ArrayList<String> testDeviceIds = new ArrayList<String>();
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
            adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            // Posting runs the setup after layout, so the container usually has a measured width;
            // if it still reads 0, the full screen width is used. The width is converted to dp, so
            // 1080 px at density 2.625 gives 411.
            adViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    adView = new AdView(CutCutActivity.this);
                    adView.setAdUnitId(getResources().getString(R.string.ads_banners));
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;
                    float adWidthPixels = adViewContainer.getWidth();
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }
                    int adWidth = (int) (adWidthPixels / density);

                    // This code loads the ad with specified resolution
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CutCutActivity.this, adWidth);
                    adView.setAdSize(adSize);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();
                    adView.loadAd(adRequest);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        imagePath = getIntent().getStringExtra("path");
        btnRedo = findViewById(R.id.btn_redo);
        btnUndo = findViewById(R.id.btn_undo);
        txtRedoCount = (TextView) findViewById(R.id.tv_redo);
        txtUndoCount = (TextView) findViewById(R.id.tv_undo);
        btnApplyEdit = findViewById(R.id.btn_save);
        btnShowOriginal = findViewById(R.id.show_original_btn);

        density = getResources().getDisplayMetrics().density;

        // Scales the starting size by density, so 10 becomes 20 at density 2. setBrushSize at the
        // end of onCreate then runs its non-zoom branch, because mode is still 0, and turns 20
        // into a radius of about 78.9.
        defaultBrushSize = (int) (defaultBrushSize * density);

        recyclerContainer = findViewById(R.id.recycler_container);
        transparentBg = findViewById(R.id.transparent_bg);
        // An empty listener still makes the view clickable, so taps on this background are
        // consumed and do not reach the views beneath it.
        transparentBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        currentPath = new Path();

        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);

        // The dialog stays visible until initBitmaps dismisses it.
        processingDialog = new ProcessingDialog(this, "Processing...");
        processingDialog.show();

        touchImageView = (TouchImageView) findViewById(R.id.touchImageview);

        brushView = (BrushImageView) findViewById(R.id.brushView);
        touchImageView.setOnTouchListener(new DrawTouchListener());

        brushSizeText = (TextView) findViewById(R.id.brushsize_or_threshold);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        btnUndo.setOnClickListener(new UndoClickListener(this));
        btnRedo.setOnClickListener(new RedoClickListener(this));
        btnApplyEdit.setOnClickListener(new SaveClickListener(this));
        touchImageView.setOnTouchListener(new DrawTouchListener());

        brushSeekBar = (SeekBar) findViewById(R.id.seekbar);
        brushSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));

        offsetSeekBar = (SeekBar) findViewById(R.id.seekbarOffset);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener(this));

        btnShowOriginal.setOnTouchListener(new ShowOriginalTouchListener(this));
        offsetSeekBar.setProgress(touchOffsetY);
        setBrushSize(defaultBrushSize);
        brushSeekBar.setProgress(defaultBrushSize);
        brushSizeText.setText("Threshold \n color");

        // Threshold mode is set before the segmentation thread starts. DrawTouchListener still
        // handles touches in this mode, but only erase, restore and zoom draw anything or create
        // undo entries.
        brushView.setMODE(modeThreshold);
        mode = modeThreshold;
        new Thread(new SegmentationRunnable(this)).start();

        // Centres the brush cursor on the screen until the first touch moves it.
        updateBrushCursor(screenSize.x / 2, screenSize.y / 2);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(CutCutActivity.this);

        RecyclerView colorPickerView = findViewById(R.id.recycler_view_color_picker);
        colorPickerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorPickerView.setItemAnimator(new DefaultItemAnimator());
        colorPickerView.setAdapter(colorPickerAdapter);
        colorPickerAdapter.listener = new ColorSelectListener(this);

        findViewById(R.id.lin_Erase).setOnClickListener(new EraseOptionListener(this));
        findViewById(R.id.lin_Restore).setOnClickListener(new RestoreOptionListener(this));
        findViewById(R.id.lin_Zoom).setOnClickListener(new ZoomOptionListener(this));
        findViewById(R.id.lin_save).setOnClickListener(new SaveOptionListener(this));
        findViewById(R.id.lin_Background).setOnClickListener(new BackgroundOptionListener(this));

        outlinePaint = new Paint();
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Runs after super.onDestroy. It recycles and nulls the source, mask and photo bitmaps, then
     * destroys the ad view and ignores any exception it throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        // The undo bitmaps are recycled here and the redo bitmaps in clearRedoStack. After that
        // both stacks are set to null.
        while (!undoStack.empty()) {
            Bitmap bitmap = undoStack.pop();
            bitmap.recycle();
        }
        clearRedoStack();
        undoStack = null;
        redoStack = null;
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The ad is paused before super.onPause and resumed after super.onResume, so it runs only
     * while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception unused) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Adds nothing to the bundle, so the bitmaps, the mode and the undo history are not kept when
     * the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Applies the cut in three steps: onPreExecute shows a non-cancellable dialog on the UI
     * thread, and doInBackground builds and crops the image on a worker thread. onPostExecute then
     * returns RESULT_OK and finishes once a sticker bitmap exists. message is returned on both
     * paths, and onPostExecute never reads it.
     */
    public class SaveCutTask extends AsyncTask {
        public String message = "Exception Caught";

        @Override
        public void onPreExecute() {
            progressDialog = new Dialog(CutCutActivity.this, R.style.AlertDialogDanger);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.cutcut_progressview);
            TextView title = (TextView) progressDialog.findViewById(R.id.title);
            title.setText("Apply Cut Photo");
            progressDialog.show();
        }

        /**
         * Reads the activity's mask fields from a worker thread. The bounding-box scan calls
         * getPixel once per pixel, column by column, and counts a pixel when its whole ARGB value
         * is non-zero.
         */
        @Override
        public Object doInBackground(Object[] voids) {
            try {
                Bitmap result = getCutBitmap();

                // Bounding box of the non-transparent pixels
                int maxX, maxY, minX, minY;
                // The minimums start at the far edge and the maximums at 0. If no pixel is
                // non-zero, width is not positive and a copy of the uncropped bitmap is used, as
                // onDestroy recycles the mask.
                minX = result.getWidth();
                minY = result.getHeight();
                maxX = maxY = 0;

                for (int i = 0; i < result.getWidth(); i++) {
                    for (int j = 0; j < result.getHeight(); j++) {
                        // For example, non-zero pixels only in columns 10 to 20 and rows 5 to 8
                        // leave minX 10, maxX 20, minY 5 and maxY 8.
                        if (result.getPixel(i, j) != 0) {
                            if (minY > j)
                                minY = j;
                            if (maxY < j)
                                maxY = j;
                            if (minX > i)
                                minX = i;
                            if (maxX < i)
                                maxX = i;
                        }
                    }
                }
                // The +1 makes the bounds inclusive, so minX 10 and maxX 20 give a width of 11,
                // and rows 5 to 8 give a height of 4.
                int width = maxX - minX + 1;
                int height = maxY - minY + 1;
                if (width > 0 && height > 0)
                    Activity_Create_Video.stickerBitmap = Bitmap.createBitmap(result, minX, minY, width, height);
                else
                    Activity_Create_Video.stickerBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                return message;
            }
            return message;
        }

        @Override
        public void onPostExecute(Object s) {
            try {
                // The image itself travels through the static field, not the intent; the intent
                // carries only a fixed extra alongside RESULT_OK.
                if (Activity_Create_Video.stickerBitmap != null) {
                    Intent intent = new Intent();
                    intent.putExtra("data", "data");
                    setResult(RESULT_OK, intent);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    finish();
                }
            } catch (Exception e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Turns touches into strokes on maskBitmap. A second finger hands the event to touchImageView
     * and ends drawing for that gesture. With one finger, the point is shifted up by touchOffsetY
     * and mapped to bitmap space by subtracting the view's translation and dividing by its zoom.
     */
    public class DrawTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Mode 0 means no tool is chosen, so the touch is consumed and ignored.
            if (mode == 0) {
                return true;
            }

            int action = event.getAction();

            // Setting activeTouchMode to 0 means later single-finger moves in this gesture draw
            // nothing until a new ACTION_DOWN.
            if (event.getPointerCount() != 1) {
                touchImageView.onTouchEvent(event);
                activeTouchMode = 0;
                brushView.setMODE(activeTouchMode);
            } else if (action == MotionEvent.ACTION_DOWN) {

                hasDrawn = false;
                touchImageView.onTouchEvent(event);
                activeTouchMode = mode;

                float eventX = event.getX();
                float eventY = event.getY();

                float scale = touchImageView.getCurrentZoom();

                eventY = eventY - touchOffsetY;

                if (pathHistory.size() > 0) {
                    pathHistory.clear();
                    pathIndexHistory.clear();
                }
                PointF transform = touchImageView.getTransForm();

                // For example, a touch at (500, 900) with offset 80, translation (100, 200) and
                // zoom 2 maps to ((500 - 100) / 2, (900 - 80 - 200) / 2), which is (200, 310).
                float x = eventX - transform.x;
                float y = eventY - transform.y;
                x = x / scale;
                y = y / scale;

                currentPath.moveTo((int) x, (int) y);
                // Dividing by zoom keeps the stroke the same width on screen: brushRadius 78 at
                // zoom 2 gives 39 bitmap pixels.
                strokeWidth = (int) (brushRadius / scale);
                // The cursor follows the raw finger position; the offset is passed separately in
                // updateBrushCursor.
                updateBrushCursor(event.getX(), event.getY());

            } else if (action == MotionEvent.ACTION_MOVE) {

                touchX = event.getX();
                touchY = event.getY();

                CutCutActivity.this.updateBrushCursor(touchX, touchY);

                if (activeTouchMode == modeErase || activeTouchMode == modeRestore || activeTouchMode == modeZoom) {

                    float scale = touchImageView.getCurrentZoom();

                    float brushY = touchY - touchOffsetY;

                    PointF transform = touchImageView.getTransForm();

                    int Pt_x = (int) ((touchX - transform.x) / scale);

                    int Pt_y = (int) ((brushY - transform.y) / scale);

                    // hasDrawn turns true only when a point falls strictly inside the mask (0 is
                    // excluded) outside zoom mode. A stroke that stays outside, or a zoom pan,
                    // creates no undo snapshot.
                    if (!hasDrawn && activeTouchMode != modeZoom && Pt_x > 0 && Pt_x < maskBitmap.getWidth() && Pt_y > 0 && Pt_y < maskBitmap.getHeight()) {
                        hasDrawn = true;
                    }

                    // currentPath holds every point since ACTION_DOWN, and the whole path is drawn
                    // again on each move.
                    if (activeTouchMode != modeZoom) {
                        currentPath.lineTo(Pt_x, Pt_y);
                    }

                    if (activeTouchMode != modeZoom) {

                        // The paint is chosen by mode, the tool the user picked, while the check
                        // above uses activeTouchMode, the tool for this gesture.
                        if (mode == modeErase) {

                            Paint canvasPaint = new Paint();
                            canvasPaint.setStrokeWidth(strokeWidth);
                            canvasPaint.setColor(Color.TRANSPARENT);
                            canvasPaint.setStyle(Paint.Style.STROKE);
                            canvasPaint.setAntiAlias(true);
                            canvasPaint.setStrokeJoin(Paint.Join.ROUND);
                            canvasPaint.setStrokeCap(Paint.Cap.ROUND);
                            // SRC with a transparent colour writes zero pixels, so drawing the
                            // same path again leaves the same result. The default SRC_OVER would
                            // blend a transparent colour and leave the mask unchanged.
                            canvasPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            maskCanvas.drawPath(currentPath, canvasPaint);

                        } else if (mode == modeRestore) {

                            Paint canvasPaint = new Paint();
                            canvasPaint.setStrokeWidth(strokeWidth);
                            canvasPaint.setColor(Color.WHITE);
                            canvasPaint.setStyle(Paint.Style.STROKE);
                            canvasPaint.setAntiAlias(true);
                            canvasPaint.setStrokeJoin(Paint.Join.ROUND);
                            canvasPaint.setStrokeCap(Paint.Cap.ROUND);
                            // The shader paints photo pixels at the same bitmap coordinates
                            // along the stroke. The opaque white colour only supplies the alpha,
                            // because the shader replaces the RGB.
                            canvasPaint.setShader(new BitmapShader(photoBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                            maskCanvas.drawPath(currentPath, canvasPaint);
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {

                activeTouchMode = modeThreshold;

                if (hasDrawn) {
                    // The cap of maxUndoSize (30) drops the oldest snapshot, which is at index 0,
                    // the bottom of the Stack.
                    if (undoStack.size() >= maxUndoSize) {
                        undoStack.remove(0);
                    }

                    brushSizeHistory.add(strokeWidth);

                    currentPath = new Path();

                    // The snapshot is the mask after this stroke, taken as a mutable copy with the
                    // same config.
                    undoStack.push(maskBitmap.copy(maskBitmap.getConfig(), true));

                    // A new stroke makes any redo entries stale.
                    clearRedoStack();

                    updateUndoRedoButtons();
                }

                // The brush view goes back to the chosen tool's mode once the gesture ends.
                brushView.setMODE(mode);

                activeTouchMode = 0;
            }

            return true;
        }
    }
}
