/*
 * Shows video templates under category tabs, previews the chosen template's video in a bottom
 * sheet, and turns a picked photo into a cut-out person before opening the video creation screen.
 * onCreate sets up the ad, the views, the ExoPlayer instance and the tabs, then calls
 * loadTemplates, whose background TemplateLoadTask fills templates for populateTemplates to show.
 * The use button either hands the current template back to the caller, when
 * GlobalAppData.isPickingTemplate is set, or opens photo selection with request code 2040.
 * onActivityResult decodes that photo, runs body segmentation, crops the result and starts
 * Activity_Create_Video. The cut-out goes into the static bitmap_cutcut field rather than into the
 * intent, and currentTemplate must be non-null before either hand-off reads it.
 */
package com.belvario.video.background.changer.videomixer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.Tomorrow_activty_minscren;
import com.belvario.video.background.changer.videomixer.adapter.TemplateAdapter;
import d.e.a.a.a.a.listeners.BannerAdListener;
import d.e.a.a.a.a.listeners.AppDataClickListener;
import d.e.a.a.a.a.listeners.MoreAppsClickListener;
import d.e.a.a.a.a.listeners.RateUsClickListener;
import d.e.a.a.a.a.listeners.ShareClickListener;
import d.e.a.a.a.a.listeners.TabSelectedListener;
import com.belvario.video.background.changer.videomixer.model.TemplateItem;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.GlobalAppData;
import com.belvario.video.background.changer.videomixer.photo.gallery.pro.PhotoSelectionActivity;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {

    /**
     * Static file URI of the last picked photo. It is written in onActivityResult and put into the
     * saved-state bundle under KEY_OUT_IMAGE_URI.
     */
    public static Uri cutcutImageUri;
    /**
     * Static holder for the segmentation foreground. It is set first to the raw foreground and
     * then to its cropped version, just before Activity_Create_Video is started, so it outlives
     * this activity instance.
     */
    public static Bitmap bitmap_cutcut;
    /**
     * Bundle keys that onSaveInstanceState uses for the picked image URI and the measured preview
     * bounds.
     */
    private final static String KEY_OUT_IMAGE_URI = "KEY_CUTCUT_URI";
    private static final String KEY_MAX_WIDTH = "KEY_CUTCUT_MAX_WIDTH";
    private static final String KEY_MAX_HEIGHT = "KEY_CUTCUT_MAX_HEIGHT";
    /**
     * Shared dialog that is replaced, not reused. showProgressDialog and onActivityResult each
     * assign a new non-cancelable Dialog, so every dismiss site checks isShowing on whichever
     * instance is current.
     */
    public Dialog progressDialog;
    public LinearLayout bottomSheetLayout;
    /**
     * Replaced by a new list each time TemplateLoadTask runs on its worker thread.
     * populateTemplates reads it on the main thread only after onPostExecute.
     */
    public ArrayList<Object> templates;
    /**
     * Scaled decode of the picked photo and the bitmap given to the segmentation analyzer. When it
     * is null, segmentation is skipped and the user sees the please_select_picture toast.
     */
    public Bitmap originalPreviewBitmap;
    public TemplateAdapter templateAdapter;
    public TemplateItem currentTemplate;
    public String selectedCategory;
    public AlertDialog.Builder alertBuilder;
    /**
     * A new analyzer is built for every photo result, and stopAnalyzer stops it from each success
     * or failure branch.
     */
    public MLImageSegmentationAnalyzer analyzer;
    public ImageView previewPane;
    public TabLayout tabLayout;
    /**
     * Boxed Integers, so null means "not measured yet". On the first photo result they are filled
     * from the size of previewPane's parent and then kept for later results.
     */
    public Integer maxWidth;
    public Integer maxHeight;
    public String filePath;
    public AppCompatImageView createButton;
    /**
     * Each entry becomes one tab, in this order, with the name as both its text and its tag. The
     * first entry, "Love", matches the default templateJsonPath.
     */
    public String[] categoryNames = {"Love", "Sunset", "Travel", "City Night", "Mountain", "Sci Fi", "Ocean", "Galaxy", "Car", "Animal", "Winter", "Retro", "LoopLight", "Forest", "Waterfall", "Technology", "Popular", "Tunnel"};
    public RecyclerView templateRecyclerView;

    /**
     * Static and given the activity explicitly. It dismisses the progress dialog, then builds a
     * one-column grid and a new TemplateAdapter over templates. Every exception is swallowed, so a
     * missing view or a failing adapter leaves the list empty with no message shown.
     */
    public static void populateTemplates(MainActivity mainActivity) {

        try {
            if(mainActivity.progressDialog.isShowing()){
                mainActivity.progressDialog.dismiss();
            }
        }catch (Exception exception){}

        try {
            mainActivity.templateRecyclerView =  mainActivity.findViewById(R.id.recyclerViewpixabay);
            // A span count of 1 lays the templates out one per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, 1);
            mainActivity.templateRecyclerView.setLayoutManager(gridLayoutManager);
            mainActivity.templateRecyclerView.setHasFixedSize(true);
            mainActivity.templateAdapter = new TemplateAdapter(mainActivity, mainActivity.templates);
            mainActivity.templateRecyclerView.setAdapter(mainActivity.templateAdapter);
            mainActivity.templateRecyclerView.invalidate();
            mainActivity.templateAdapter.notifyDataSetChanged();
        } catch (Exception exception){ }
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only loads templates when GlobalAppData reports a network. Otherwise it shows the
     * internet_warning1 toast and starts no task, so templates stays as it was.
     */
    public final void loadTemplates() {
        try {
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                // Must run before the show call, because showProgressDialog is what creates the
                // Dialog. If creation fails, the isShowing call below may hit a stale or null
                // dialog, and the catch just skips showing it.
                showProgressDialog();
                        try {
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        } catch (Exception exception) {
                        }
                // The dialog stays up until onPostExecute; both populateTemplates and
                // onPostExecute try to dismiss it.
                new TemplateLoadTask().execute();
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
            }
        }catch (Exception exception){}

    }

    /**
     * Builds the dialog without showing it; callers call show. It cannot be cancelled by back or
     * by an outside touch, so only code can dismiss it.
     */
    public final void showProgressDialog() {

        try {

            progressDialog = new Dialog(this, R.style.AlertDialogDanger);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(R.layout.pixabay_progressview);
        }catch (Exception e){

        }
    }

    /**
     * Parses the template JSON off the main thread and hands the UI work to onPostExecute. The
     * String result is always null; results travel only through the templates field.
     */
    public class TemplateLoadTask extends AsyncTask<String, String, String> {

        public JSONArray templateArray = null;

        @Override
        public String doInBackground(String... strings) {
            try {
                // The asset at templateJsonPath is loaded by GlobalAppData.loadAsset, passed
                // through c.t.b_2.readString, and parsed as an object that must hold a "templates"
                // array.
                JSONObject templateJson = new JSONObject(c.t.b_2.readString(GlobalAppData.loadAsset(MainActivity.this, templateJsonPath)));
                // The list is replaced before the array is read. A JSONException therefore leaves
                // an empty list if "templates" is missing, or only the earlier items: if the third
                // entry lacks a key, the list keeps the first two.
                templates = new ArrayList<>();
                templateArray = templateJson.getJSONArray("templates");

                for (int i = 0; i < templateArray .length(); i++) {
                    JSONObject jo_inside = templateArray.getJSONObject(i);

                    TemplateItem item = new TemplateItem();
                    // Every key is required. getInt, getBoolean and getString throw JSONException
                    // when a key is absent or of the wrong type, which ends the loop at that
                    // entry.
                    item.id = jo_inside.getInt("id");
                    item.isPro = jo_inside.getBoolean("isPro");
                    item.category = jo_inside.getString("category");
                    item.pictureId = jo_inside.getString("picture_id");
                    item.videoTiny = jo_inside.getString("video_tiny");
                    item.videoMedium = jo_inside.getString("video_medium");
                    item.videoWidthMedium = jo_inside.getInt("video_width_medium");
                    item.videoHeightMedium = jo_inside.getInt("video_height_medium");
                    item.videoSizeMedium = jo_inside.getInt("video_size_medium");

                    templates.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(String s) {

            try {
                // Runs on the main thread after doInBackground, so the adapter sees the finished
                // list.
                populateTemplates(MainActivity.this);
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Does nothing when no analyzer exists yet. An IOException from stop is ignored, so callers go
     * on to dismiss the dialog and report the outcome anyway.
     */
    public void stopAnalyzer() {
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Request code 2040 must match the check in onActivityResult, or the picked photo is never
     * processed. Failures to start the activity are swallowed.
     */
    public void openPhotoSelection() {
        try {
            Intent intent = new Intent(this, PhotoSelectionActivity.class);
            startActivityForResult(intent, 2040);
        } catch (Exception exception) {
        }
    }


    /**
     * Requests one native ad using the unit id in R.string.ads_native and shows it in
     * fl_adplaceholder. Video ads start muted, and a load failure is ignored, so the placeholder
     * keeps whatever it held before. It is called only from onCreate, and only when a network is
     * available.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ads_native));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                // A callback that arrives after destroy, finish or a configuration change must not
                // touch the views. The new ad goes through destroy() and is not shown.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                // Only one ad is held at a time; the earlier one goes through destroy() before the
                // field is replaced.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;

                // The ad view is inflated without a parent and added to the placeholder below,
                // once the placeholder has been cleared.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_200, null);
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());

                // Optional assets that come back null are hidden. INVISIBLE keeps their space in
                // the layout, while a missing icon below uses GONE and collapses.
                if (unifiedNativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                }

                if (unifiedNativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                }

                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }

                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
                }

                if (unifiedNativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called after all the asset views are registered and filled, so the SDK binds the
                // ad to the finished view.
                adView.setNativeAd(unifiedNativeAd);

                VideoController videoController = unifiedNativeAd.getMediaContent().getVideoController();
                // Lifecycle callbacks are attached only for ads that carry video.
                if (videoController.hasVideoContent()) {
                    videoController.setVideoLifecycleCallbacks(new BannerAdListener(MainActivity.this));
                }

                // Clearing first keeps at most one ad view in the placeholder when another ad
                // loads.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });


        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptionsBuilder.build()).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });
        AdLoader adLoader = builder.build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The request marks one fixed device id as a test device.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Builds a progressive media source for the URL with the default extractors and starts
     * playback as soon as the player is ready. Preparing again replaces whatever the player was
     * playing, so only one template video plays at a time.
     */
    public void playVideo(String videoUrl) {
        Context context = getApplicationContext();
        // The user agent is built from the context and the fixed name "option".
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "option"));

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(videoUrl), factory, new DefaultExtractorsFactory(), new DefaultLoadErrorHandlingPolicy(), null, ExtractorMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
        this.player.prepare(mediaSource);

        this.player.setPlayWhenReady(true);
        this.player.addListener(this);

        this.player.addListener(this);
        // A new video hides the replay control and shows loading until the player reports STATE_READY.
        this.replayContainer.setVisibility(View.GONE);
        this.loadingContainer.setVisibility(View.VISIBLE);

    }

    /**
     * This and the following listener methods only forward to the interface defaults; playback UI
     * changes happen only in onPlayerStateChanged.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    /**
     * Buffering shows the loading overlay, ready hides both overlays, and ended shows the replay
     * control. STATE_IDLE changes nothing, so an earlier overlay stays as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            this.loadingContainer.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            this.loadingContainer.setVisibility(View.GONE);
            this.replayContainer.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_ENDED) {
            this.replayContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only request 2040 with RESULT_OK and non-null data. It shows a progress dialog,
     * decodes the photo at twice the preview size, runs body segmentation on it asynchronously,
     * and the callbacks finish the work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap scaleBitmap;
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 2040) && (resultCode == RESULT_OK)) {

            if (data != null) {

                // A new non-cancelable dialog using the cutcut_progressview layout replaces the
                // shared progressDialog. Each later branch dismisses it, whether decoding fails,
                // segmentation succeeds, returns nothing, or fails.
                progressDialog = new Dialog(this, R.style.AlertDialogDanger);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setContentView(R.layout.cutcut_progressview);
                progressDialog.show();

                // The picked photo arrives as a file path in the "imgUrl" extra. filePath keeps it
                // for the Selected_Path extra sent later.
                filePath = data.getStringExtra("imgUrl");
                cutcutImageUri = Uri.fromFile(new File(filePath));

                if (cutcutImageUri != null) {

                    if (maxWidth == null) {
                        // Measured only once. A parent of 540x960 gives maxWidth 540 and maxHeight
                        // 960, so the decode below is asked for 1080x1920.
                        maxWidth = ((View) previewPane.getParent()).getWidth();
                    }

                    if (maxHeight == null) {
                        maxHeight = ((View) previewPane.getParent()).getHeight();
                    }

                    Log.i("MainActivity", "height " + maxHeight + ", width " + maxWidth);
                    scaleBitmap = c.t.b_2.decodeSampledBitmap(this, cutcutImageUri, maxWidth * 2, maxHeight * 2);
                    originalPreviewBitmap = scaleBitmap;
                    if (scaleBitmap != null) Log.i("MainActivity", "width " + scaleBitmap.getWidth() + ", height " + scaleBitmap.getHeight());

                    previewPane.setImageBitmap(scaleBitmap);

                }

                // Body segmentation with setExact(true), so the result is a foreground bitmap of
                // the person with the background transparent.
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                        // Set Mannequin mode.
                        .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                        .setExact(true)
                        .create();
                analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);


                if (originalPreviewBitmap != null) {

                    MLFrame frame = new MLFrame.Creator().setBitmap(originalPreviewBitmap).create();
                    // Runs asynchronously. The dialog stays up until one of the listeners below
                    // dismisses it.
                    Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(frame);
                    task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation mlImageSegmentation) {
                            // A null result or a null foreground is handled like a failure: the
                            // analyzer is stopped, the dialog dismissed and a retry toast shown.
                            if (mlImageSegmentation != null && mlImageSegmentation.getForeground() != null) {

                                Bitmap foreground = mlImageSegmentation.getForeground();
                                bitmap_cutcut = foreground;

                                // Minima start at the bitmap size and maxima at 0. If no pixel
                                // passes the test, w and h are not positive and the crop below is
                                // skipped, leaving the uncropped foreground.
                                int minimumX = foreground.getWidth();
                                int minimumY = foreground.getHeight();
                                int maximumX = 0;
                                int maximumY = 0;

                                // Bounding box of the non-transparent pixels
                                for (int x = 0; x < foreground.getWidth(); x++) {
                                    for (int y = 0; y < foreground.getHeight(); y++) {
                                        // Only the ARGB value 0 counts as empty; any other value,
                                        // even one with zero alpha, widens the box.
                                        if (foreground.getPixel(x, y) != 0) { //Not transparent
                                            minimumY = (minimumY > y) ? y : minimumY;
                                            maximumY = (maximumY < y) ? y : maximumY;
                                            minimumX = (minimumX > x) ? x : minimumX;
                                            maximumX = (maximumX < x) ? x : maximumX;
                                        }
                                    }
                                }
                                // Bounds are inclusive, hence the +1. Non-zero pixels spanning x
                                // 100..399 and y 50..849 give w 300 and h 800, cropped from origin
                                // (100, 50).
                                int w = maximumX - minimumX + 1;
                                int h = maximumY - minimumY + 1;
                                if (w > 0 && h > 0) {
                                    foreground = Bitmap.createBitmap(foreground, minimumX, minimumY, w, h);
                                }

                                // Reassigned after the crop so the static field holds the cropped
                                // cut-out that the next screen gets.
                                bitmap_cutcut = foreground;
                                // Segmentation is done, so the analyzer is stopped before the
                                // dialog is dismissed and the next screen starts.
                                stopAnalyzer();
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }

                                if (bitmap_cutcut != null) {
                                    // Sends the same extras as the picking-mode result in onClick.
                                    // File_Name joins category and id, so category "Love" with id
                                    // 12 becomes "Love_12.mp4".
                                    Intent intent = new Intent(getApplicationContext(), Activity_Create_Video.class);
                                    intent.putExtra("Selected_Path", filePath);
                                    intent.putExtra("video_medium", currentTemplate.videoMedium);
                                    intent.putExtra("video_height_medium", currentTemplate.videoHeightMedium);
                                    intent.putExtra("video_width_medium", currentTemplate.videoWidthMedium);
                                    intent.putExtra("video_size_medium", currentTemplate.videoSizeMedium);
                                    intent.putExtra("File_Name", currentTemplate.category + "_" + currentTemplate.id + ".mp4");
                                    startActivity(intent);
                                } else {
                                    stopAnalyzer();
                                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                stopAnalyzer();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(getApplicationContext(), "Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            stopAnalyzer();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "Rendering your photo Fail. Please try again. ", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Reached when decoding gave no bitmap; no analysis runs, and the analyzer
                    // built above is not used.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), R.string.please_select_picture, Toast.LENGTH_SHORT).show();
                    return;
                }


            }

        }
    }

    /**
     * An expanded template sheet is hidden first. Otherwise, in picking mode the flag is cleared
     * and RESULT_CANCELED is returned to the caller. In any other case Tomorrow_activty_minscren
     * is started and this activity finishes. Exceptions are swallowed, so a failure here leaves
     * the screen unchanged.
     */
    @Override
    public void onBackPressed() {
        try {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {

                if (GlobalAppData.isPickingTemplate) {

                    // Clearing the flag here keeps a later MainActivity from also acting as a
                    // picker.
                    GlobalAppData.isPickingTemplate = false;
                    Intent resultIntent = new Intent();
                    setResult(RESULT_CANCELED, resultIntent);

                    finish();
                } else {
                    Intent intent = new Intent(this, Tomorrow_activty_minscren.class);
                    // Asks to clear the task and the activities above the target, so back from
                    // here leads to Tomorrow_activty_minscren rather than a stack of earlier
                    // screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Dispatches clicks by view id. Only the creations icon, the replay button and the use button
     * have cases; any other id falls through the switch with no effect.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ceation:

                try {
                    // Sets the shared showCreations flag before VideoCreationActivity starts, so
                    // that screen reads it as already set.
                    GlobalAppData.showCreations=true;
                    startActivity(new Intent(MainActivity.this, VideoCreationActivity.class));
                }catch (Exception exception){}
                break;
            case R.id.bs_template_replay_btn:
                // Hides the replay control and seeks to the start. playWhenReady is still true
                // from playVideo, so the video plays again until STATE_ENDED shows the control.
                this.replayContainer.setVisibility(View.GONE);
                this.player.seekTo(0L);
                break;

            case R.id.bs_template_use_btn:
                // Using a template needs a network; without one, only the internet_warning1 toast
                // appears.
                if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                    try {
                        // In picking mode the current template goes back to the caller with
                        // RESULT_OK, under the same keys as the Activity_Create_Video intent.
                        // Selected_Path is whatever the last photo result set, or null if none
                        // arrived in this instance.
                        if (GlobalAppData.isPickingTemplate) {
                            Intent resultIntent = new Intent();

                            resultIntent.putExtra("Selected_Path", filePath);
                            resultIntent.putExtra("video_medium", currentTemplate.videoMedium);
                            resultIntent.putExtra("video_height_medium", currentTemplate.videoHeightMedium);
                            resultIntent.putExtra("video_width_medium", currentTemplate.videoWidthMedium);
                            resultIntent.putExtra("video_size_medium", currentTemplate.videoSizeMedium);
                            resultIntent.putExtra("File_Name", currentTemplate.category + "_" + currentTemplate.id + ".mp4");
                            setResult(RESULT_OK,resultIntent);
                            finish();
                        } else {
                            // Outside picking mode the photo picker opens, and the template is
                            // handed on only after segmentation succeeds in onActivityResult.
                            openPhotoSelection();
                        }
                    }catch (Exception exception){}
                } else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();
                }

                break;

        }
    }


    /**
     * Views and the player used by the template preview sheet. They are assigned in onCreate, and
     * player is released in onDestroy.
     */
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public RelativeLayout loadingContainer;
    public RelativeLayout replayContainer;
    public ImageButton replayButton;
    public Button useButton;
    public LinearLayout proTemplateController;
    public Button unlockWithAdButton;
    /**
     * The native ad currently shown. It goes through destroy() when a newer ad replaces it and
     * again in onDestroy.
     */
    public NativeAd nativeAd;
    public BottomSheetBehavior bottomSheetBehavior;



    /**
     * Order matters: the ad, the view lookups, the player, and the tabs with the template load,
     * then the footer listeners. The ad, tab and footer blocks each sit in their own try, so one
     * failing does not stop the others. The view lookups and the player setup are not wrapped, and
     * a failure there ends onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        try {
            RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.relAds);
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                // The initialization callback does nothing, and loadNativeAd is called straight
                // away without waiting for it.
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                loadNativeAd();
            } else {
                // Without a network no ad is requested, and the ad container's height is set to 0
                // so it takes no space.
                adLayout.getLayoutParams().height = 0;
            }
        } catch (Exception exception) {
        }

        try {
            // GlobalAppData.adHelper.a() is called once per onCreate; any exception it throws is
            // ignored.
            GlobalAppData.adHelper.a();
        } catch (Exception exception) {
        }


        previewPane = findViewById(R.id.previewPane);


        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet_template_picker);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        playerView = (PlayerView) findViewById(R.id.player_template);
        replayContainer = (RelativeLayout) findViewById(R.id.bs_template_replay_container);
        loadingContainer = (RelativeLayout) findViewById(R.id.bs_template_loading_container);
        useButton = (Button) findViewById(R.id.bs_template_use_btn);
        createButton = (AppCompatImageView) findViewById(R.id.ceation);
        replayButton = (ImageButton) findViewById(R.id.bs_template_replay_btn);
        unlockWithAdButton = (Button) findViewById(R.id.bs_template_unlock_with_ad);
        proTemplateController = (LinearLayout) findViewById(R.id.bs_template_pro_template_controller);

        // The sheet must be hideable for STATE_HIDDEN to be set, and it starts hidden until
        // something expands it.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        useButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        unlockWithAdButton.setOnClickListener(this);
        useButton.setOnClickListener(this);
        Context context = getApplicationContext();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // One player per activity instance. It is bound to the PlayerView with the built-in
        // controller off, so the replay button is the only playback control.
        this.player = ExoPlayerFactory.newSimpleInstance(
                context,
                new DefaultRenderersFactory(context),
                trackSelector,
                new DefaultLoadControl());
        this.playerView.setPlayer(player);
        this.playerView.setUseController(false);

        try {
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);

            for (int j = 0; j < categoryNames.length; j++) {
                TabLayout.Tab newTab = tabLayout.newTab();
                newTab.setText(categoryNames[j]);
                newTab.setTag(categoryNames[j]);
                // addTab selects the tab only while no tab has been added yet, so the first
                // category becomes the selected one.
                tabLayout.addTab(newTab);

                // Each tab gets a freshly inflated custom view whose text repeats the category
                // name.
                View tab = this.getLayoutInflater().inflate(R.layout.tab_custom_category, null);
                TabLayout.Tab tabAt = tabLayout.getTabAt(j);
                TextView header = tab.findViewById(R.id.tab);

                header.setText(categoryNames[j]);
                if (tabAt != null) {
                    tabAt.setCustomView(tab); }

            }

            // The TabLayout's first child holds the tab views. Every tab but the last gets a 20 px
            // right margin, so with 18 categories tabs 0 to 16 are spaced.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            for (int j = 0; j < vg.getChildCount() - 1; j++) {
                ((ViewGroup.MarginLayoutParams) vg.getChildAt(j).getLayoutParams()).rightMargin = 20;
            }

            tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
            // Loads the file at templateJsonPath, "Data/Love.txt" unless changed, which matches
            // the first tab selected above.
            loadTemplates();
        }catch (Exception exception){}
try {
    // Each footer row gets its own listener built with this activity. A missing view ends the
    // block, so the rows after it get no listener.
    findViewById(R.id.lin_ShareApp).setOnClickListener(new ShareClickListener(this));
    findViewById(R.id.lin_AD_Bottom).setOnClickListener(new AppDataClickListener(this));
    findViewById(R.id.lin_MoreAPp).setOnClickListener(new MoreAppsClickListener(this));
    findViewById(R.id.lin_RateApp).setOnClickListener(new RateUsClickListener(this));
}catch (Exception ignored){

}

    }






    /**
     * Releases the player and then the held native ad, so neither keeps resources after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("MainActivity", "onDestroy()...");
        // player.release() runs without a null check, so the player must have been built in onCreate.
        this.player.release();
        try {
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Saves the picked image URI and, only once they have been measured, the preview bounds under
     * the keys declared at the top.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_OUT_IMAGE_URI, cutcutImageUri);
        if (maxWidth != null) {
            outState.putInt(KEY_MAX_WIDTH, maxWidth);
        }
        if (maxHeight != null) {
            outState.putInt(KEY_MAX_HEIGHT, maxHeight);
        }
    }


    /**
     * stop(false) halts playback and leaves the player idle. A later video plays again because
     * playVideo calls prepare.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.player != null) {
            this.player.stop(false);
        }
    }

    /**
     * Returning to this screen, for example from the photo picker or the creation screen, hides an
     * expanded template sheet so the list is visible again.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }


    /**
     * Asset path that TemplateLoadTask reads. It defaults to the file for the first category, and
     * it is a public field, so a new value takes effect on the next loadTemplates call.
     */
    public String templateJsonPath = "Data/Love.txt";


}
