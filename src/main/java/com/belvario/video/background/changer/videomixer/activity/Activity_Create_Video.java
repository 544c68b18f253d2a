/*
 * Drives a screen where a looping background video plays behind movable image stickers built from
 * cut-out photos, with a music track, per-sticker color adjustments and an export prompt. onCreate
 * reads the video address, file name and size from the intent and wires the buttons. loadVideo
 * then plays a local copy or downloads one, and the starting image in MainActivity.bitmap_cutcut
 * becomes the first sticker. dispatchTouchEvent picks the topmost StickerView hit, saves its
 * bitmap in stickerBitmap and loads it into the GPUImageView, where applyFilter chains filters
 * from the six level fields and writes the result back into selectedSticker. onActivityResult
 * takes a new video, a music track for mediaPlayer2, a replacement sticker, or a photo that is
 * body-segmented on a background task, trimmed by processPhotoCutout and added as a sticker.
 */
package com.belvario.video.background.changer.videomixer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.download.DownloadFragment;
import d.e.a.a.a.a.download.Downloader;
import d.e.a.a.a.a.listeners.CancelClickListener;
import d.e.a.a.a.a.listeners.SeekBarListener;
import d.e.a.a.a.a.listeners.StartProgressListener;
import d.e.a.a.a.a.listeners.VideoCreateCallback;
import com.belvario.video.background.changer.videomixer.music.data.model.AudioTrackInfo;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.PhotoSelectionActivity;
import com.belvario.video.background.changer.videomixer.sticker.BitmapUtils;
import com.belvario.video.background.changer.videomixer.sticker.OnTouches;
import com.belvario.video.background.changer.videomixer.sticker.ScreenUtils;
import com.belvario.video.background.changer.videomixer.sticker.StickerView;
import com.belvario.video.background.changer.videomixer.utils.NormalFilter;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Implements View.OnClickListener only for the sticker area and the export button; every other
 * button gets its own anonymous listener in onCreate.
 */
public class Activity_Create_Video extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static and shared; it holds the bitmap being adjusted, and applyFilter reads the filtered
     * output back through getGPUImage().
     */
    public static GPUImageView imageView;
    /**
     * Screen width in pixels; half of it becomes the longer side of each new sticker in
     * addStickerFromBitmap.
     */
    public int DisplayW;
    public String fileName;
    public VideoView m_videoview;
    public RelativeLayout rltop;
    public FrameLayout frameLayout2;
    /**
     * Set by playVideo; the play button does nothing while this is null.
     */
    public String VideoPath;
    /**
     * Seconds, 10 until onPrepared overwrites it with whole seconds: 12500 ms becomes 12.0 because
     * the division is done on ints before the float assignment.
     */
    public float VideoDuration = 10.0F;
    public LinearLayout photoeditor;
    public Button exportbutton;
    public RelativeLayout morow_editor_rel_thumbnail;
    public RelativeLayout morow_editor_rel_stickerview;
    /**
     * Dialog shown by loadVideo while a video is fetched; it cannot be dismissed by the user.
     */
    public DownloadFragment downloadFragment;
    public Button imagebuttons;
    public Button videobuttons;
    public Button songbuttons;
    public Button playbuttons;
    //Color Adjustment Var

    public static String selectedpath;
    /**
     * Request codes: 1000 picks a new video, 101 music, 2020 replaces the selected sticker with
     * stickerBitmap, and 2040 picks a photo to segment.
     */
    public int mainReqCode = 1000;
    /**
     * The VideoView's own player, captured in onPrepared; null until the first video has been
     * prepared.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Static; the selected sticker's bitmap as it was when the sticker was selected, before any
     * adjustment. Cancel and selecting another sticker copy it back into selectedSticker, and
     * request 2020 builds a new sticker from it.
     */
    public static Bitmap stickerBitmap;
    /**
     * Last bitmap loaded into the GPU view from onCreate or from a replaced sticker.
     */
    public Bitmap current_bitmap;
    //Modes : 1 for Exposure , 2 for Contrast , 3 for Sharpen, 4 for Highlight, 5 for Shadow, 6 for temperature, 7 for vignette
    public int editmode = 0;
    /**
     * The neutral level is 6 for exposure and temperature and 0 for the other four; applyFilter
     * adds a filter only for a level that differs from its neutral value.
     */
    public int exposurelevel = 6;
    public int contrastlevel = 0;
    public int sharpenlevel = 0;
    public int hightlightlevel = 0;
    public int shadowlevel = 0;
    public int temperaturelevel = 6;

    public Button exposurebutton, contrastbutton, sharpenbutton, temperaturebutton, highlightbutton, shadowbutton;
    public Button apply, cancel;
    public TextView effectName;
    public TextView sliderValue;
    public RelativeLayout rlslider;
    public SeekBar sbslider;
    /**
     * Size of the background video from the intent or the video picker, defaulting to 1280 wide
     * and 720 high.
     */
    public int heightMedium, widthMedium;
    /**
     * Address of the background video, handed to loadVideo for download when no local copy exists.
     */
    public String videoMedium;

    public int SCREEN_WIDTH;
    /**
     * Half the screen width; updateSliderValue positions the value label relative to it.
     */
    public int MidScreenPos;
    /**
     * Pixel gap between neighbouring slider marks, also used to move the value label one step per
     * level.
     */
    public int seekMax;
    /**
     * Slider thumb size in pixels, 30 dp converted for the device density.
     */
    public int thumb_width;
    /**
     * awaitingSecondTap and firstTapTime detect a double tap: a second touch on sticker content
     * within 300 ms of the first. They are shared by all stickers, not kept per sticker.
     */
    public boolean awaitingSecondTap = false;
    /**
     * Time in milliseconds of the first tap; compared with the current time on the next content
     * hit.
     */
    public long firstTapTime = 0;
    // whether user touched the sticker
    public boolean isTouched;
    public android.app.AlertDialog.Builder builder;
    /**
     * The sticker whose bitmap the GPU view is adjusting. Apply and sticker removal set it to
     * null; clearStickerFocus does not, so cancel and a later selection can still restore its
     * bitmap.
     */
    public StickerView selectedSticker;


    public FrameLayout adContainer;
    public AdView mAdView;

    /**
     * Shared singleton that carries the chosen music track and the music_Added flag between
     * screens.
     */
    public GlobalAppData mGlobalAppData;
    /**
     * Bundle keys under which onSaveInstanceState stores the photo uri and the preview bounds.
     */
    final static String KEY_CUTCUT_URI =
            "KEY_CUTCUT_URI";
    final static String KEY_CUTCUT_MAX_WIDTH =
            "KEY_CUTCUT_MAX_WIDTH";
    final static String KEY_CUTCUT_MAX_HEIGHT =
            "KEY_CUTCUT_MAX_HEIGHT";

    /**
     * Non-cancelable progress dialog kept open while a picked photo is segmented; every outcome of
     * that path dismisses it.
     */
    public Dialog loadingView;
    public static Bitmap originalBmp;
    /**
     * Static uri of the last photo picked for segmentation, built from the picker's file path.
     */
    public static Uri cutoutUri;  // cutout uri

    // preview Image view
    public ImageView previewImage;
    /**
     * Picked photo decoded at up to twice the preview bounds; it is the input to segmentation and
     * stays null if decoding fails.
     */
    public Bitmap cutoutBitmap;
    /**
     * Measured once from previewImage's parent on the first photo pick and reused afterwards;
     * while null, onSaveInstanceState skips them.
     */
    public Integer maxWidth, maxHeight;

    /**
     * Player for the chosen music track, replaced on each new pick and released in onDestroy.
     */
    public MediaPlayer mediaPlayer2;

    public int cutout_Request_code = 2040;
    /**
     * The image segment analyzer which used to segment images.
     */
    public MLImageSegmentationAnalyzer analyzer;

    /**
     * Views are bound before listeners are set and before loadVideo and addStickerFromBitmap run,
     * since those use m_videoview, frameLayout2 and morow_editor_rel_thumbnail. applyFilter runs
     * last with every level neutral and no sticker selected, so it only sets NormalFilter on the
     * GPU view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_video);

        // Ad setup is wrapped so that any exception is only printed and the rest of the screen
        // still loads.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // The list of test devices is empty, so the request configuration marks no device as a
            // test device.
            ArrayList<String> testDeviceIds = new ArrayList<>();
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

            this.adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
            // Posted to the container's queue, so the block runs after layout, when
            // adContainer.getWidth() can already be non-zero.
            this.adContainer.post(new Runnable() {
                @Override
                public void run() {
                    // setup banner ad view
                    mAdView = new AdView(Activity_Create_Video.this);
                    mAdView.setAdUnitId(getResources().getString(R.string.ads_banners));
                    adContainer.removeAllViews();
                    adContainer.addView(mAdView);

                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;

                    float adWidthPixels = adContainer.getWidth();

                    // If the ad hasn't been laid out, default to the full screen width.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Width in dp handed to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize, e.g.
                    // 1080 px at density 3 gives 360.
                    int adWidth = (int) (adWidthPixels / density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Activity_Create_Video.this, adWidth);
                    mAdView.setAdSize(adSize);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // music_Added starts false, so playback uses the video's own sound until a track comes
        // back with request 101.
        mGlobalAppData = GlobalAppData.instance;
        mGlobalAppData.music_Added = false;
        GlobalAppData.is_create_video_flag = false;

        // The output video directory is created if absent; the result of mkdirs is not checked.
        File vedioFolder = new File(StorageHelper.getVideoDirectory(Activity_Create_Video.this).getAbsolutePath());


        if (!vedioFolder.exists()) {
            vedioFolder.mkdirs();
        }
        SCREEN_WIDTH = ScreenUtils.getScreenWidth(Activity_Create_Video.this);
        DisplayW = ScreenUtils.getScreenWidth(Activity_Create_Video.this);

        Intent intent = getIntent();
        // The starting intent must carry extras, since getExtras() is dereferenced directly; width
        // and height fall back to 1280 and 720 when absent.
        selectedpath = intent.getExtras().getString("Selected_Path");

        videoMedium = intent.getExtras().getString("video_medium");
        widthMedium = intent.getIntExtra("video_width_medium", 1280);
        heightMedium = intent.getIntExtra("video_height_medium", 720);


        previewImage = (ImageView) findViewById(R.id.previewPane);

        photoeditor = (LinearLayout) findViewById(R.id.photoeffect);
        photoeditor.setVisibility(View.INVISIBLE);

        frameLayout2 = (FrameLayout) findViewById(R.id.frameLayout2);
        m_videoview = (VideoView) findViewById(R.id.video_view);
        rltop = (RelativeLayout) findViewById(R.id.relative_top);
        exportbutton = (Button) findViewById(R.id.export);
        morow_editor_rel_thumbnail = (RelativeLayout) findViewById(R.id.morow_editor_main_btm);
        morow_editor_rel_stickerview = (RelativeLayout) findViewById(R.id.morow_editor_rel_stickerview);

        imagebuttons = findViewById(R.id.imagebuttons);
        videobuttons = findViewById(R.id.videobuttons);
        songbuttons = findViewById(R.id.songbuttons);
        playbuttons = findViewById(R.id.playbuttons);

        imageView = (GPUImageView) findViewById(R.id.gpuview);
        // The starting cut-out image is loaded into the GPU view here and made into the first
        // sticker after loadVideo.
        if (MainActivity.bitmap_cutcut != null) {
            current_bitmap = MainActivity.bitmap_cutcut;
                imageView.setImage(current_bitmap);
        }
        exposurebutton = (Button) findViewById(R.id.ivchangeexposure);
        contrastbutton = (Button) findViewById(R.id.ivchangecontrast);
        sharpenbutton = (Button) findViewById(R.id.ivchangesharpen);
        temperaturebutton = (Button) findViewById(R.id.ivchangetemperature);
        highlightbutton = (Button) findViewById(R.id.ivchangehighlight);
        shadowbutton = (Button) findViewById(R.id.ivchangeshadow);
        cancel = (Button) findViewById(R.id.cancel_Fillter);
        apply = (Button) findViewById(R.id.Apply_final_filter);
        effectName = (TextView) findViewById(R.id.txt_effect_name);
        sliderValue = (TextView) findViewById(R.id.tvslider);
        sbslider = (SeekBar) findViewById(R.id.sbslider);
        rlslider = (RelativeLayout) findViewById(R.id.rlslider);

        // Slider layout: at density 3 on a 1080 px screen, thumb_width is 90, marks are 30 px
        // squares 120 px from the top, and seekMax is (1080 - 180) / 12 = 75.
        try {
            Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);
            Bitmap markBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall_black);

            thumb_width = ScreenUtils.dpToPx(this, 30);
            sbslider.setThumb(new BitmapDrawable(getResources(), BitmapUtils.resize(thumbBitmap, thumb_width, thumb_width)));

            int initialoffset = thumb_width / 3;
            int top_margins = thumb_width + initialoffset;
            int labels_width = thumb_width / 3;
            MidScreenPos = SCREEN_WIDTH / 2;
            seekMax = (SCREEN_WIDTH - (thumb_width * 2)) / 12;
            // The first mark is centred under the thumb's leading edge: 90 - 15 = 75, and the
            // thirteen marks then sit at 75, 150 and so on up to 975.
            int markLeft = thumb_width - (labels_width / 2);
            // Thirteen marks give twelve gaps, matching the division by 12 in seekMax.
            int numberOfObjects = 13;

            for (int i = 0; i < numberOfObjects; i++) {
                RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(labels_width, labels_width);
                markParams.setMargins(markLeft, top_margins, 0, 0);
                ImageView mark = new ImageView(this);
                mark.setLayoutParams(markParams);
                mark.setImageBitmap(markBitmap);
                rlslider.addView(mark);
                markLeft += seekMax;
            }
            sbslider.bringToFront();

            // Any failure while building the slider is swallowed, leaving the slider without
            // custom thumb or marks.
            sbslider.setOnSeekBarChangeListener(new SeekBarListener(Activity_Create_Video.this));
        } catch (Exception e) {
        }

        // The screen opens in exposure mode at level 6, so the label shows 0 and sits at the
        // slider's middle.
        editmode = 1;
        updateSliderValue(exposurelevel);
        updateEffectName();

        videobuttons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                clearStickerFocus();
                // Picking a video needs a network connection. isPickingTemplate is set when the
                // browser opens and cleared when a video comes back with mainReqCode.
                if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                    GlobalAppData.isPickingTemplate = true;
                    Intent intent = new Intent(Activity_Create_Video.this, MainActivity.class);
                    startActivityForResult(intent, mainReqCode);
                } else {
                    Toast.makeText(Activity_Create_Video.this, Activity_Create_Video.this.getResources().getString(R.string.internet_warning1), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Request 101 returns to onActivityResult, which builds mediaPlayer2 from the chosen
        // track.
        songbuttons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clearStickerFocus();

                startActivityForResult(new Intent(Activity_Create_Video.this, MusicSelectionActivity.class), 101);

            }

        });

        playbuttons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clearStickerFocus();

                // Each press restarts the video from its first frame rather than resuming where it
                // stopped.
                if (VideoPath != null) {

                    m_videoview.seekTo(0);
                    m_videoview.start();
                    // When music was added, the video's player, already restarted above, has its
                    // volume zeroed, so the chosen track is heard instead of the video sound.
                    if (mGlobalAppData.music_Added) {
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(0, 0);
                        }
                        if (mediaPlayer2 != null) {
                            if (!mediaPlayer2.isPlaying()) {
                                mediaPlayer2.start();
                            }
                        }
                    }

                    // With music added, both players run at once: the video player muted and
                    // mediaPlayer2 with the track.
                    if (mediaPlayer != null) {
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                        }
                    }

                    if (m_videoview != null) {
                        if (!m_videoview.isPlaying()) {
                            m_videoview.start();
                        }
                    }
                }
            }
        });
        // Exposure is the only mode button that also reloads the selected sticker's current
        // bitmap, possibly already filtered, into the GPU view.
        exposurebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap result = selectedSticker.mResult;
                if (result != null) {
                    imageView.setImage(result);
                }

                editmode = 1;
                updateSliderValue(exposurelevel);
                updateEffectName();

            }
        });

        // The remaining mode buttons only change mode, slider position and label; they do not
        // re-run applyFilter.
        contrastbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editmode = 2;
                updateSliderValue(contrastlevel);
                updateEffectName();
            }
        });

        sharpenbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editmode = 3;
                updateSliderValue(sharpenlevel);
                updateEffectName();
            }
        });

        highlightbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editmode = 4;
                updateSliderValue(hightlightlevel);
                updateEffectName();
            }
        });

        shadowbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editmode = 5;
                updateSliderValue(shadowlevel);
                updateEffectName();
            }
        });

        temperaturebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editmode = 6;
                updateSliderValue(temperaturelevel);
                updateEffectName();
            }
        });

        // Cancel puts back the bitmap saved when the sticker was selected and hides the panel, but
        // keeps selectedSticker, so later adjustments still reach it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerBitmap != null) {
                    if (selectedSticker != null) {

                        selectedSticker.mResult = stickerBitmap;
                        selectedSticker.postInvalidate();

                        clearStickerFocus();

                    }
                }


            }
        });

        // Apply leaves the filtered bitmap in the sticker; stickerBitmap still holds the old one
        // but is no longer tied to this sticker.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the selection first keeps the adjusted bitmap, because later selections
                // and cancel restore stickerBitmap only into selectedSticker.
                selectedSticker = null;

                clearStickerFocus();
            }
        });

        // A removed sticker (delete corner, or replaced by a manual cut) drops the selection.
        StickerView.stickerListener = new StickerView.OnStickerListener() {
            @Override
            public void onRemoved(StickerView stickerView) {
                selectedSticker = null;
                photoeditor.setVisibility(View.INVISIBLE);
            }
        };

        // Both of these views are handled in onClick: a tap on the sticker area only drops focus,
        // export opens the confirmation dialog.
        morow_editor_rel_stickerview.setOnClickListener(this);
        exportbutton.setOnClickListener(this);

        // The same file name is used by loadVideo to find a local copy and is shared with
        // Downloader through a static field.
        fileName = intent.getExtras().getString("File_Name");
        Downloader.fileName = fileName;

        if (!StorageHelper.getDownloadDirectory(Activity_Create_Video.this).exists()) {
            StorageHelper.getDownloadDirectory(Activity_Create_Video.this).mkdirs();
        }


        // loadVideo runs before the first sticker is added; both only need the views bound above.
        loadVideo(videoMedium);

        if (MainActivity.bitmap_cutcut != null) {
            addStickerFromBitmap(MainActivity.bitmap_cutcut);
        }

        // Request 2040 returns a photo path that onActivityResult segments into a new sticker.
        imagebuttons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clearStickerFocus();

                Intent intent = new Intent(Activity_Create_Video.this, PhotoSelectionActivity.class);
                startActivityForResult(intent, cutout_Request_code);

            }

        });

        applyFilter();

    }

    /**
     * cutoutUri is always written, possibly null; the width and height only once they have been
     * measured.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_CUTCUT_URI, cutoutUri);
        if (maxWidth != null) {
            outState.putInt(KEY_CUTCUT_MAX_WIDTH, maxWidth);
        }
        if (maxHeight != null) {
            outState.putInt(KEY_CUTCUT_MAX_HEIGHT, maxHeight);
        }
    }

    // Builds the filter group from the current adjustment levels and applies it to the selected sticker.
    public void applyFilter() {
        try {
            boolean isFiltered = false;
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
            // Level 8 gives 2.0 - (0.2 + 1.0) = 0.8, level 4 gives 1.2; level 6 would give 1.0 and
            // is skipped.
            if (exposurelevel != 6) {
                isFiltered = true;
                float exposure = 2.0F - ((exposurelevel - 6) * 0.1F + 1.0F);
                GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
                exposureFilter.setExposure(exposure);
                filterGroup.addFilter(exposureFilter);
            }
            if (contrastlevel != 0) {
                isFiltered = true;
                // Contrast factor grows 0.1 per level, e.g. level 3 gives 1.3.
                float contrast = contrastlevel * 0.1F + 1.0F;
                GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                contrastFilter.setContrast(contrast);
                filterGroup.addFilter(contrastFilter);
            }
            if (sharpenlevel != 0) {
                isFiltered = true;
                // Sharpness is a tenth of the level, e.g. level 5 gives 0.5.
                float sharpness = sharpenlevel * 0.1F;
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(sharpness);
                filterGroup.addFilter(sharpenFilter);
            }
            // Highlight and shadow share one filter, added when either is non-zero; level 5 for
            // both gives highlights 0.6 and shadows 0.4, and a level at 0 leaves its setting at
            // 1.0 or 0.0.
            if (hightlightlevel != 0 || shadowlevel != 0) {
                isFiltered = true;
                float highlights = 1.0F - hightlightlevel * 0.08F;
                float shadows = shadowlevel * 0.08F;
                GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
                highlightShadowFilter.setHighlights(highlights);
                highlightShadowFilter.setShadows(shadows);
                filterGroup.addFilter(highlightShadowFilter);
            }
            if (temperaturelevel != 6) {
                isFiltered = true;
                // Steps are 200 below the neutral 6 and 400 above: level 3 gives 5000 - 600 =
                // 4400, level 9 gives 5000 + 1200 = 6200.
                float temperature = (temperaturelevel - 6) * (temperaturelevel < 6 ? 200 : 400) + 5000.0F;
                GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
                temperatureFilter.setTemperature(temperature);
                filterGroup.addFilter(temperatureFilter);
            }
            // When nothing is off neutral, NormalFilter replaces the previous group, so moving
            // every level back to neutral removes the adjustments.
            if (isFiltered) {
                imageView.setFilter(filterGroup);
                imageView.requestRender();
                if (selectedSticker != null) {
                    // Only mResult is reassigned; stickerBitmap keeps pointing at the
                    // pre-adjustment bitmap, which is what lets cancel restore it.
                    selectedSticker.mResult = imageView.getGPUImage().getBitmapWithFilterApplied();
                    selectedSticker.postInvalidate();
                }
                return;
            }
            imageView.setFilter(new NormalFilter());
            imageView.requestRender();
            if (selectedSticker != null) {
                selectedSticker.mResult = imageView.getGPUImage().getBitmapWithFilterApplied();
                selectedSticker.postInvalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks every StickerView child unfocusable, which dispatchTouchEvent treats as unselected:
     * delete, resize, edit and flip areas then stop responding and only a content hit selects
     * again. The panel is hidden only when at least one sticker exists, and selectedSticker is
     * left as it is.
     */
    public final void clearStickerFocus() {
        int count = morow_editor_rel_thumbnail.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                if (morow_editor_rel_thumbnail.getChildAt(i) instanceof StickerView) {
                    morow_editor_rel_thumbnail.getChildAt(i).setFocusable(false);
                    photoeditor.setVisibility(View.INVISIBLE);

                }
            } catch (Exception e) {
                Log.i("Photos focus", e.getMessage());
            }
        }
        Log.e("Sticker Focus", "Sticker Focus");

    }

    /**
     * Removes the previous prepared listener, points the VideoView at the new path and installs a
     * listener that starts looping playback as soon as the file is prepared.
     */
    public void playVideo(String videouri) {

        VideoPath = videouri;
        if (m_videoview != null) {
            m_videoview.setOnPreparedListener(null);
        }

        frameLayout2.setBackgroundColor(Color.BLACK);
        m_videoview.setVisibility(View.VISIBLE);
        frameLayout2.setBackgroundColor(Color.BLACK);
        VideoPath = videouri;
        m_videoview.setVideoPath(VideoPath);

        m_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                // The duration becomes available only here, after preparation, so VideoDuration
                // keeps its old value until then.
                int msec = mediaPlayer.getDuration();
                VideoDuration = msec / 1000;

                // The prepared player is kept so that the play button and onPause can mute, start
                // and pause it directly.
                Activity_Create_Video.this.mediaPlayer = mediaPlayer;
                mediaPlayer.start();
                mediaPlayer.setLooping(true);

            }
        });
    }

    /**
     * Plays the copy named fileName from the download directory when it exists. Otherwise, or when
     * anything in that first attempt throws, videoUrl is downloaded into /.temp/ through a
     * DownloadFragment, with a VideoCreateCallback attached to the Downloader.
     */
    public void loadVideo(String videoUrl) {

        try {
            // The local copy is expected in the download directory under fileName.
            File file = new File(StorageHelper.getDownloadDirectory(Activity_Create_Video.this).getAbsolutePath() + '/' + fileName);
            if (file.exists()) {
                try {
                    playVideo(file.getAbsolutePath());
                    return;
                } catch (IllegalStateException e) {
                    Toast.makeText(Activity_Create_Video.this, "something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception exception) {

        }

        try {
            downloadFragment = new DownloadFragment();

            // show commits a fragment transaction, which throws IllegalStateException once state
            // has been saved; that case returns without downloading.
            downloadFragment.show(getSupportFragmentManager(), "video_download_process_from_video_picker");
            Downloader downloader = new Downloader(Activity_Create_Video.this, videoUrl, "/.temp/");
            downloader.configure();
            downloadFragment.downloader = downloader;
            downloadFragment.setCancelable(false);
            // The callback is attached after configure, and DownloadFragment gets the downloader
            // before the user can interact with the dialog.
            downloader.callback = new VideoCreateCallback(Activity_Create_Video.this, downloader);
            return;
        } catch (IllegalStateException e) {
            return;
        }
    }

    /**
     * Runs before any child view gets the event. ACTION_DOWN picks a sticker, ACTION_UP drops
     * focus for taps on the video area outside any sticker, and the event is then always passed to
     * super; an exception there is swallowed and false is returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch on the visible adjustment panel neither selects nor deselects a sticker.
        Rect panel = new Rect();
        boolean onPanel = photoeditor.getVisibility() == View.VISIBLE && photoeditor.getGlobalVisibleRect(panel)
                && panel.contains((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN && !onPanel) {
            // Allow for further processing of touch event
            isTouched = false;
            int x = (int) event.getX() - c.t.b_2.getXInWindow(morow_editor_rel_thumbnail);
            int y = (int) event.getY() - c.t.b_2.getYInWindow(morow_editor_rel_thumbnail);


            // Scans from the last child down, so the sticker drawn on top is tested first;
            // bringToFront moves a newly selected sticker to the end of the list.
            for (int i = morow_editor_rel_thumbnail.getChildCount() - 1; i >= 0; i--) {
                try {

                    if (morow_editor_rel_thumbnail.getChildAt(i) instanceof StickerView) {

                        StickerView view = (StickerView) morow_editor_rel_thumbnail.getChildAt(i);

                        // Delete, resize and flip hits on the selected sticker and content hits stop
                        // the scan. An edit-area hit does not, so stickers underneath are still
                        // tested.
                        if (view.isInDeleteArea(x, y) && view.isFocusable()) {
                            isTouched = true;
                            break;
                        } else if (view.isInResizeArea(x, y) && view.isFocusable()) {
                            isTouched = true;
                            break;
                        } else if (view.isInEditArea(x, y) && view.isFocusable()) {
                            isTouched = true;
                            if (!view.getText().equals("")) {
                                view.setEdit(true);
                            }
                        } else if (view.isInFlipArea(x, y) && view.isFocusable()) {
                            isTouched = true;
                            break;
                        } else if (view.getContentRect().contains(x, y)) {
                            isTouched = true;
                            // Selecting another sticker first gives the previous one back its
                            // pre-adjustment bitmap. The new one's bitmap is then saved in stickerBitmap
                            // and loaded into the GPU view, and the sticker is raised and focused
                            // with the edit panel shown.
                            if (!view.isFocusable()) {
                                clearStickerFocus();

                                if (stickerBitmap != null) {
                                    if (selectedSticker != null) {
                                        selectedSticker.mResult = stickerBitmap;
                                        selectedSticker.postInvalidate();
                                        clearStickerFocus();

                                    }
                                }

                                selectedSticker = view;
                                view.setCallBackListner(new OnTouches() {
                                });

                                Bitmap result = selectedSticker.mResult;

                                if (result != null) {
                                    stickerBitmap = result;
                                    imageView.setImage(result);
                                }

                                view.setFocusable(true);
                                photoeditor.setVisibility(View.VISIBLE);
                                view.bringToFront();

                            }

                            // Taps at 0 and 250 ms count as a double tap; taps at 0 and 400 ms do
                            // not, and the second one starts a new 300 ms wait.
                            if (awaitingSecondTap && System.currentTimeMillis() - firstTapTime <= 300) {
                                awaitingSecondTap = false;
                                // DOUBLE TAP
                                if (!view.getText().equals("")) {
                                    view.setEdit(true);
                                }
                            } else {
                                awaitingSecondTap = true;
                                firstTapTime = System.currentTimeMillis();
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
        }

        // isTouched was set on the ACTION_DOWN of the same gesture, so a tap that started on a
        // sticker never clears focus here.
        if (event.getAction() == MotionEvent.ACTION_UP && !onPanel) {
            // check if in background.

            int top = m_videoview.getTop() + rltop.getTop();
            int right = m_videoview.getRight() + rltop.getRight();
            int bottom = m_videoview.getBottom() + rltop.getBottom() + 200;
            Rect videoArea = new Rect(0, top, right, bottom);
            if (!isTouched && videoArea.contains((int) event.getX(), (int) event.getY())) {
                clearStickerFocus();

            }
        }

        // This will dispatch touch event to all child view.
        // Ex: EditText
        boolean ret = false;

        try {
            ret = super.dispatchTouchEvent(event);
        } catch (Exception ex) {

        }

        return ret;
    }

    /**
     * Adds a sticker that fills the parent and draws the bitmap scaled so its longer side is half
     * the screen width. The sticker is neither focused nor selected, and it is tagged with the
     * current selectedpath.
     */
    public final void addStickerFromBitmap(Bitmap bitmap) {
        final StickerView mCurrentView = new StickerView(Activity_Create_Video.this, true);
        // Fills the parent, aligned top and bottom with rel_recyclerView.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rel_recyclerView);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.rel_recyclerView);
        morow_editor_rel_thumbnail.addView(mCurrentView, params);
        Bitmap myResult = null;
        // Square bitmaps take this branch. With DisplayW 1080, a 1600x900 bitmap becomes 540x303,
        // since 900 * 540 / 1600 = 303.75 is truncated; a 900x1600 bitmap becomes 303x540.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            myResult = BitmapUtils.resize(bitmap, DisplayW / 2, (bitmap.getHeight() * (DisplayW / 2)) / bitmap.getWidth());
        } else {
            myResult = BitmapUtils.resize(bitmap, (bitmap.getWidth() * (DisplayW / 2)) / bitmap.getHeight(), (DisplayW / 2));
        }
        mCurrentView.mResult = myResult;
        mCurrentView.mZoom = 1f;
        final float mBitmapWidth = myResult.getWidth();
        final float mBitmapHeight = mCurrentView.mResult.getHeight();
        try {
            // Ten values: the four corners clockwise from the top-left, then the centre, matching
            // the ten-float mBitmapPoints below.
            mCurrentView.mOriginMirrorPoint = new float[]{0, 0, mBitmapWidth, 0, mBitmapWidth, mBitmapHeight, 0, mBitmapHeight,
                    mCurrentView.mResult.getWidth() / 2f, mCurrentView.mResult.getHeight() / 2f};
            mCurrentView.mOriginPoint = new RectF(0, 0, mBitmapWidth, mBitmapHeight);
            mCurrentView.mBitmapPoints = new float[10];
            mCurrentView.mDstPoints = new RectF();
            mCurrentView.mMatrix = new Matrix();
            // Both offsets subtract from the screen width, centring the sticker in a square of
            // screen width: 540x303 on a 1080 px screen starts at 270, 388.5.
            mCurrentView.mMatrix.postTranslate((ScreenUtils.getScreenWidth(mCurrentView.getContext()) - mCurrentView.mResult.getWidth()) / 2f,
                    (ScreenUtils.getScreenWidth(mCurrentView.getContext()) - mCurrentView.mResult.getHeight()) / 2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCurrentView.postInvalidate();
        // Request 2020 reads this tag back into selectedpath when the sticker is replaced.
        mCurrentView.setTag(selectedpath);
    }

    /**
     * Values 1 to 7 each pick a label; any other mode leaves the text unchanged, and any exception
     * or OutOfMemoryError is swallowed.
     */
    public void updateEffectName() {
        try {
            if (editmode == 1) {
                effectName.setText(getResources().getString(R.string.editexposure));
            } else if (editmode == 2) {
                effectName.setText(getResources().getString(R.string.editcontrast));
            } else if (editmode == 3) {
                effectName.setText(getResources().getString(R.string.editsharpen));
            } else if (editmode == 4) {
                effectName.setText(getResources().getString(R.string.edithightlightsave));
            } else if (editmode == 5) {
                effectName.setText(getResources().getString(R.string.editshadowsave));
            } else if (editmode == 6) {
                effectName.setText(getResources().getString(R.string.edittemperature));
            } else if (editmode == 7) {
                effectName.setText(getResources().getString(R.string.editvignette));
            }
        } catch (Exception | OutOfMemoryError e) {

        }
    }

    /**
     * Moves the slider and value label to a level. Exposure and temperature show the level minus
     * 6, so their neutral 6 reads 0, and the other modes show the level itself.
     */
    public void updateSliderValue(int value) {
        try {
            sbslider.setProgress(value);
            if (editmode == 1) {
                sliderValue.setText(String.valueOf(value - 6));
            } else if (editmode == 2) {
                sliderValue.setText(String.valueOf(value));
            } else if (editmode == 3) {
                sliderValue.setText(String.valueOf(value));
            } else if (editmode == 4) {
                sliderValue.setText(String.valueOf(value));
            } else if (editmode == 5) {
                sliderValue.setText(String.valueOf(value));
            } else if (editmode == 6) {
                sliderValue.setText(String.valueOf(value - 6));
            } else if (editmode == 7) {
                sliderValue.setText(String.valueOf(value));
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sliderValue.getLayoutParams();

            // With MidScreenPos 540, thumb_width 90 and seekMax 75, level 6 gives a left margin of
            // 450 and level 8 gives 600.
            int margin_left = (MidScreenPos - thumb_width) + ((value - 6) * seekMax);
            params.setMargins(margin_left, ScreenUtils.dpToPx(this, 5), 0, 0);
            sliderValue.setLayoutParams(params);
        } catch (Exception exception) {
        }
    }

    /**
     * Both cases drop sticker focus first, so no sticker is highlighted while the export prompt is
     * shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.morow_editor_rel_stickerview:

                clearStickerFocus();

                break;
            case R.id.export:

                clearStickerFocus();

                builder = new AlertDialog.Builder(Activity_Create_Video.this, R.style.AlertDialogDanger);
                builder.setMessage("Are you sure want to export video?");

                //Setting message manually and performing action on button click
                builder.setCancelable(true);
                // Both listeners get this activity; the dialog is cancelable, so back or an
                // outside tap closes it without either listener running.
                builder.setPositiveButton("Yes", new StartProgressListener(Activity_Create_Video.this));
                builder.setNegativeButton("No", new CancelClickListener(Activity_Create_Video.this));


                android.app.AlertDialog alert = builder.create();
                alert.show();

                break;

        }

    }

    /**
     * Each request code has its own branch, and only RESULT_OK results get past the first check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled past this point.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {

            // music_Added is set before the track is checked, so the video is muted on play even
            // if no track info came back.
            if (requestCode == 101) {
                mGlobalAppData.music_Added = true;
                AudioTrackInfo musicInfo = mGlobalAppData.selected_Music;
                if (musicInfo != null) {
                    // The earlier track's player, restarted by onRestart, is let go first.
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.release();
                    }
                    mediaPlayer2 = MediaPlayer.create(this, Uri.parse(musicInfo.path));
                    // create gives null for a track that can't be loaded.
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setLooping(true);

                        try {
                            mediaPlayer2.prepare();
                        } catch (IllegalStateException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == mainReqCode) {
                if (resultCode == RESULT_OK && data != null) {

                    GlobalAppData.isPickingTemplate = false;

                    videoMedium = data.getExtras().getString("video_medium");
                    widthMedium = data.getIntExtra("video_width_medium", 1280);
                    heightMedium = data.getIntExtra("video_height_medium", 720);
                    fileName = data.getExtras().getString("File_Name");

                    Downloader.fileName = fileName;

                    if (!StorageHelper.getDownloadDirectory(Activity_Create_Video.this).exists()) {
                        StorageHelper.getDownloadDirectory(Activity_Create_Video.this).mkdirs();
                    }
                    loadVideo(videoMedium);

                }
            }
            if (requestCode == 2020) {
                if (resultCode == RESULT_OK && data != null) {

                    // The selected sticker is hidden, detached and reported to the sticker listener
                    // before a new one is built from stickerBitmap, which keeps its photo path.
                    if (selectedSticker != null) {
                        selectedSticker.setVisibility(View.GONE);
                        // The path comes from the tag set in addStickerFromBitmap and is then
                        // copied onto the replacement sticker.
                        selectedpath = (String) selectedSticker.getTag();
                        ((ViewGroup) selectedSticker.getParent()).removeView(selectedSticker);
                        StickerView.OnStickerListener onStickerListener = StickerView.stickerListener;
                        if (onStickerListener != null) {
                            onStickerListener.onRemoved(selectedSticker);
                        }

                    }

                    // The replacement is built from stickerBitmap, the bitmap saved when the old
                    // sticker was selected, and is also loaded into the GPU view.
                    if (stickerBitmap != null) {

                        addStickerFromBitmap(stickerBitmap);

                        current_bitmap = stickerBitmap;
                        if (imageView != null) {
                            imageView.setImage(current_bitmap);
                        }

                    }
                }
            }

            // Shows the progress dialog, decodes the picked photo for preview, runs body
            // segmentation on it and, on success, trims the foreground and adds it as a sticker.
            if (requestCode == cutout_Request_code) {
                if (resultCode == RESULT_OK && data != null) {
                    // show progress view
                    loadingView = new Dialog(this, R.style.AlertDialogDanger);

                    loadingView.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    loadingView.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    loadingView.setCancelable(false);
                    loadingView.setCanceledOnTouchOutside(false);
                    loadingView.setContentView(R.layout.cutcut_progressview);
                    loadingView.show();

                    selectedpath = data.getStringExtra("imgUrl");
                    cutoutUri = Uri.fromFile(new File(selectedpath));
                    //
                    // set preview image view and the image process.
                    if (cutoutUri != null) {
                        // get the Max Width and Max Height.
                        if (maxWidth == null) {
                            // Measured from the preview's parent at the first pick; a parent that
                            // has not been laid out reports 0.
                            maxWidth = ((View) previewImage.getParent()).getWidth();
                        }
                        Integer mMaxWidth = maxWidth;
                        if (maxHeight == null) {
                            maxHeight = ((View) previewImage.getParent()).getHeight();
                        }
                        Integer mMaxHeight = maxHeight;
                        Log.i("Activity_Create_Video", "height " + mMaxHeight + ", width " + mMaxWidth);
                        Pair<Integer, Integer> sizeForPreView = new Pair<>(mMaxWidth, mMaxHeight);

                        // Get the preview bitmap according to Maxwidth and  Maxheight.
                        cutoutBitmap = c.t.b_2.decodeSampledBitmap(Activity_Create_Video.this, cutoutUri, sizeForPreView.first * 2, sizeForPreView.second * 2);
                        if (cutoutBitmap != null) Log.i("Activity_Create_Video", "width " + cutoutBitmap.getWidth() + ", height " + cutoutBitmap.getHeight());
                        previewImage.setImageBitmap(cutoutBitmap);

                    }

                    // BODY_SEG with setExact(true) asks the analyzer for a fine-grained person
                    // mask; the foreground is read in onSuccess.
                    MLImageSegmentationSetting setting;
                    setting = new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                            .setExact(true)
                            .create();

                    analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

                    // A photo that failed to decode skips the analyzer and shows a toast after
                    // dismissing the dialog.
                    boolean isSelected = (cutoutBitmap == null) ? false : true;
                    if (isSelected) {
                        // Create an MLFrame object using the bitmap, which is the image data in bitmap format.
                        MLFrame frame = new MLFrame.Creator().setBitmap(cutoutBitmap).create();
                        Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);

                        task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                            @Override
                            public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                                if (mlImageSegmentation != null && mlImageSegmentation.getForeground() != null) {

                                    Bitmap imagebitmap = mlImageSegmentation.getForeground();
                                    // Stored first, then overwritten by processPhotoCutout with
                                    // the trimmed version, which is what addStickerFromBitmap
                                    // receives below.
                                    MainActivity.bitmap_cutcut = imagebitmap;

                                    processPhotoCutout(cutout_Request_code, imagebitmap);
                                    // The dialog is dismissed before the sticker is built, so it
                                    // closes even if adding the sticker throws.
                                    if (loadingView != null && loadingView.isShowing()) {
                                        loadingView.dismiss();
                                    }

                                    if (MainActivity.bitmap_cutcut != null) {
                                        addStickerFromBitmap(MainActivity.bitmap_cutcut);

                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    loadingView.dismiss();
                                    Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                loadingView.dismiss();
                                Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        loadingView.dismiss();
                        Toast.makeText(getApplicationContext(),
                                R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }


    /**
     * Trims the bitmap to the box of pixels whose ARGB value is not 0 and stores the result in
     * MainActivity.bitmap_cutcut. Pixels spanning x 10..89 and y 20..119 give an 80x100 crop at
     * (10, 20). With no such pixel, cropWidth or cropHeight is not positive and the bitmap is stored
     * uncropped. Each pixel is read with getPixel, so cost grows with width times height.
     */
    private void processPhotoCutout(int requestCode, Bitmap bitmap) {

        // The loops run only for the photo request code; any other code leaves bitmap_cutcut
        // untouched.
        if (requestCode == cutout_Request_code) {
            int xMin = bitmap.getWidth();
            int xMax = 0;
            int yMin = bitmap.getHeight();
            int yMax = 0;

            // Get the real bitmap x y range;
            for (int i = 0; i < bitmap.getWidth(); i++) {
                for (int j = 0; j < bitmap.getHeight(); j++) {
                    int pixel = bitmap.getPixel(i, j);
                    // Any non-zero ARGB value counts, including a pixel with alpha 0 whose color
                    // bits are not all zero.
                    if (pixel != 0) {
                        if (yMin > j) {
                            yMin = j;
                        }
                        if (yMax < j) {
                            yMax = j;
                        }
                        if (xMin > i) {
                            xMin = i;
                        }
                        if (xMax < i) {
                            xMax = i;
                        }

                    }
                }
            }
            int cropWidth = xMax - xMin + 1;
            int cropHeight = yMax - yMin + 1;
            if (cropWidth > 0 && cropHeight > 0) {
                bitmap = Bitmap.createBitmap(bitmap, xMin, yMin, cropWidth, cropHeight);
            }
            MainActivity.bitmap_cutcut = bitmap;
        }
    }

    /**
     * Releases the banner ad and the music player; the video player belongs to the VideoView and
     * is not released here.
     */
    @Override
    public void onDestroy() {
        try {
            if (mAdView != null) {
                mAdView.destroy();
            }
        } catch (Exception e) {
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }

        super.onDestroy();
    }

    /**
     * Pauses the ad, the video and the player captured from it; the music player is paused only
     * while music_Added is set.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            if (mAdView != null) {
                mAdView.pause();
            }
        } catch (Exception e) {
        }
        if (m_videoview != null) {
            if (m_videoview.isPlaying()) {
                m_videoview.pause();
            }
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (mGlobalAppData.music_Added) {
            if (mediaPlayer2 != null) {
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.pause();
                }
            }
        }
    }

    /**
     * Restarts the music player whenever one exists, without checking music_Added; the video stays
     * paused until the play button is pressed.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (mediaPlayer2 != null) {
            if (!mediaPlayer2.isPlaying()) {
                mediaPlayer2.start();
            }
        }
    }

    /**
     * Only the banner ad resumes here; playback is restarted by onRestart and the play button.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (mAdView != null) {
                mAdView.resume();
            }
        } catch (Exception e) {
        }
    }

}
