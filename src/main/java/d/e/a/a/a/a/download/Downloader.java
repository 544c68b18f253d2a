/*
 * Downloads a file from a URL into a hidden .temp folder under the app's storage directory, using
 * PRDownloader, and names it after the static fileName. configure creates the folder, sets up the
 * downloader and then calls startDownload, which passes this object as the OnDownloadListener. On
 * completion, the callback is cast to VideoCreateCallback and handed to ExportRunnable, which
 * plays the file found at getTempPath. On error, the same callback's activity closes its download
 * dialog and a toast is shown.
 */
package d.e.a.a.a.a.download;

import android.content.Context;
import android.widget.Toast;

import com.belvario.video.background.changer.videomixer.R;
import com.belvario.video.background.changer.videomixer.utils.StorageHelper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import d.e.a.a.a.a.listeners.ExportRunnable;
import d.e.a.a.a.a.listeners.VideoCreateCallback;

import java.io.File;

public class Downloader implements OnDownloadListener {
    public Context context;
    public String url;
    public Callback callback;

    /**
     * Static, so every instance shares it; the download target and getTempPath both read it and
     * agree only while it is unchanged between the two calls.
     */
    public static String fileName;

    public Downloader(Context context,String url,String filename) {
        this.context = context;
        this.url = url;
    }

    /** Cancels every download in progress: each stops and its temp file is deleted. */
    public void cancelAll() {
        PRDownloader.cancelAll();
    }

    /**
     * Builds the same path the download writes to; the double slash it produces is collapsed when
     * ExportRunnable wraps the string in a File.
     */
    public String getTempPath(){
        return StorageHelper.getStorageDir(context).getAbsolutePath()
                + "/.temp/" + "/"+fileName;
    }
    /**
     * Creates the temp folder before the download starts. The downloader is initialised twice, and
     * the second timeouts (30000) are the ones left in place.
     */
    public void configure() {
        // Creates the folder here, and startDownload checks again, so a download started without
        // configure still has a target folder.
        if(!new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/").exists()){
            new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/").mkdirs();
        }

        PRDownloader.initialize(context);
        PRDownloader.initialize(context, PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build());

        // Called after initialisation so this download runs under the 30-second read and connect
        // timeouts.
        startDownload();
    }

    /**
     * Set by startDownload to the id PRDownloader assigns to the latest download.
     */
    public long downloadId;

    public final void startDownload() {

        File file=new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/");
        if(!file.exists())
            file.mkdirs();

        // The listeners attached here have empty bodies; completion and errors reach this object
        // only through start(this).
        downloadId = PRDownloader.download(
                        url,
                        StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/",fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {})
                .setOnPauseListener(new OnPauseListener() {})
                .setOnCancelListener(new OnCancelListener() {})
                .setOnProgressListener(new OnProgressListener() {})
                .start(this);
    }

    /** Completion (main thread): ExportRunnable plays the file and dismisses the dialog. */
    @Override
    public void onDownloadComplete() {
        // The callback must be a VideoCreateCallback or the cast throws; ExportRunnable runs
        // directly on this thread rather than being posted.
        new ExportRunnable((VideoCreateCallback) callback).run();
    }

    /** Error (main thread): dismisses the dialog and says so. */
    @Override
    public void onError(Error error) {
        ((VideoCreateCallback) callback).activity.downloadFragment.dismiss();
        // Shown after the dialog is dismissed; the text comes from a string resource.
        Toast.makeText(context, R.string.editdownloadfailed, Toast.LENGTH_LONG).show();
    }

    /**
     * Marker interface with no methods; VideoCreateCallback implements it, and the listener
     * methods cast to that class.
     */
    public interface Callback {
    }
}
