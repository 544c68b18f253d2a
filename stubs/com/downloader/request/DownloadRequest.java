// Stand-in for PRDownloader's DownloadRequest: downloads over HTTP into a temp file, moves it into place and tells its download listener on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest implements Runnable {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final AtomicInteger lastId = new AtomicInteger();
    private final String url, dirPath, fileName;
    private OnDownloadListener onDownloadListener;
    private Future<?> future;
    private volatile boolean cancelled;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    /** This stand-in reports nothing through the start, pause, cancel and progress listeners. */
    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener onStartOrResumeListener) {
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener onPauseListener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener onCancelListener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        return this;
    }

    /** Starts the download on a worker thread; the answer is its id. */
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        PRDownloader.requests.add(this);
        future = executor.submit(this);
        // Ids count up from 1 here, while the library derives the id from url, folder and file
        // name, so the same download always gets the same id.
        return lastId.incrementAndGet();
    }

    /** Interrupts the download, silences its listener and deletes its temp file. */
    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(true);
        }
        PRDownloader.requests.remove(this);
        new Handler(Looper.getMainLooper()).post(() -> onDownloadListener = null);
        new File(dirPath, fileName + ".temp").delete();
    }

    @Override
    public void run() {
        File temp = new File(dirPath, fileName + ".temp");
        boolean complete = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(PRDownloader.config.getReadTimeout());
            connection.setConnectTimeout(PRDownloader.config.getConnectTimeout());
            connection.setRequestProperty("User-Agent", "PRDownloader");
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                // This stub always starts from the first byte and overwrites the temp file; the
                // library resumes a partial download with a Range request.
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            complete = !cancelled && temp.renameTo(new File(dirPath, fileName));
        } catch (IOException e) {
        }
        PRDownloader.requests.remove(this);
        if (!complete) {
            temp.delete();
        }
        if (cancelled) {
            return;
        }
        final boolean success = complete;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onDownloadListener == null) {
                return;
            }
            if (success) {
                onDownloadListener.onDownloadComplete();
            } else {
                onDownloadListener.onError(new Error());
            }
        });
    }
}
