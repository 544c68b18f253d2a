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
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.internal.DownloadRunnable;
import com.downloader.request.CancelEventDelivery;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.downloader.utils.TempFileDeletion;
import com.downloader.utils.Utils;
import d.e.a.a.a.a.listeners.ExportRunnable;
import d.e.a.a.a.a.listeners.VideoCreateCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Downloads url into the ".temp" folder under the storage directory, saving it under the static
 * fileName, which every instance shares.
 */
public class Downloader implements OnDownloadListener {
    public Context context;
    public String url;
    public Callback callback;

    public static String fileName;

    public Downloader(Context context,String url,String filename) {
        this.context = context;
        this.url = url;
    }

    /**
     * Cancels every request in the queue: marks it CANCELLED, interrupts its running future, hands
     * clean-up tasks to two executors, and drops it from the map.
     */
    public void cancelAll() {
        DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
        for (Map.Entry<Integer, DownloadRequest> entry : queue.currentRequestMap.entrySet()) {
            DownloadRequest request = entry.getValue();
            if (request != null) {
                request.status = Status.CANCELLED;
                if (request.future != null) {
                    request.future.cancel(true);
                }
                Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new CancelEventDelivery(request));
                Core.getInstance().getExecutorSupplier().forBackgroundTasks().execute(
                        new TempFileDeletion(request.downloadId, Utils.getTempPath(request.dirPath, request.fileName)));
                queue.currentRequestMap.remove(request.downloadId);
            }
        }
    }

    /**
     * The file name comes from the static field, so a null name gives a path ending in "null".
     * java.io.File collapses the doubled slash.
     */
    public String getTempPath(){
        return StorageHelper.getStorageDir(context).getAbsolutePath()
                + "/.temp/" + "/"+fileName+"";
    }
    /**
     * Creates the temp folder before the download starts. The config fields are written twice, and
     * the second values (30000) are the ones left in place.
     */
    public void configure() {
        if(!new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/").exists()){
            new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/").mkdirs();
        }

        ComponentHolder config = ComponentHolder.getInstance();
        config.readTimeout = 20000;
        config.connectTimeout = 20000;
        config.userAgent = "PRDownloader";
        config.httpClient = new DefaultHttpClient();
        config.dbHelper = new NoOpsDbHelper();
        DownloadRequestQueue.initialize();
        config.readTimeout = 30000;
        config.connectTimeout = 30000;
        config.userAgent = "PRDownloader";
        config.httpClient = new DefaultHttpClient();
        config.dbHelper = new NoOpsDbHelper();
        DownloadRequestQueue.initialize();

        startDownload();
    }

    public long downloadId;

    public final void startDownload() {

        File file=new File(StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/");
        if(!file.exists())
            file.mkdirs();

        DownloadRequest request = new DownloadRequest(
                new DownloadRequestBuilder(
                        url,
                        StorageHelper.getStorageDir(context).getAbsolutePath()+"/.temp/",fileName));
        request.onStartOrResumeListener = new OnStartOrResumeListener() {};
        request.onPauseListener = new OnPauseListener() {};
        request.onCancelListener = new OnCancelListener() {};
        request.onProgressListener = new OnProgressListener() {};
        request.onDownloadListener = this;

        // The request id is the hash code of the hex MD5 of url, directory and file name.
        String uniqueKey = request.url + File.separator + request.dirPath + File.separator + request.fileName;
        byte[] hash;
        // MD5 and UTF-8 are required on every Java platform, so these catches are not expected to
        // run.
        try {
            hash = MessageDigest.getInstance("MD5").digest(uniqueKey.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            int value = b & 0xff;
            // Pads with a zero so each byte gives exactly two digits. For example, 0x0a becomes
            // "0a", and 16 bytes give 32 characters.
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        request.downloadId = hex.toString().hashCode();

        DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
        queue.currentRequestMap.put(request.downloadId, request);
        request.status = Status.QUEUED;
        // Each submission takes the next value of the queue's shared counter.
        request.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
        request.future = Core.getInstance().getExecutorSupplier().forDownloadTasks().submit(new DownloadRunnable(request));
        downloadId = request.downloadId;
    }

    /** Completion (main thread): ExportRunnable plays the file and dismisses the dialog. */
    @Override
    public void onDownloadComplete() {
        new ExportRunnable((VideoCreateCallback) callback).run();
    }

    /** Error (main thread): dismisses the dialog and says so. */
    @Override
    public void onError(Error error) {
        ((VideoCreateCallback) callback).activity.downloadFragment.t0(false, false);
        Toast.makeText(context, R.string.editdownloadfailed, Toast.LENGTH_LONG).show();
    }

    public interface Callback {
    }
}
