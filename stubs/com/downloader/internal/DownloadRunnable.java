// Stand-in for PRDownloader's DownloadRunnable with its DownloadTask: writes to the temp path, moves it into place, reports on the main thread.
package com.downloader.internal;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadRunnable implements Runnable {
    private final DownloadRequest request;

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    public void run() {
        if (request.status == Status.CANCELLED) {
            return;
        }
        request.status = Status.RUNNING;
        File temp = new File(Utils.getTempPath(request.dirPath, request.fileName));
        Exception error = null;
        try (InputStream in = ComponentHolder.getInstance().httpClient.connect(request); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1 && request.status == Status.RUNNING; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            error = e;
        }
        if (request.status == Status.CANCELLED || Thread.currentThread().isInterrupted()) {
            temp.delete();
            return;
        }
        if (error != null) {
            temp.delete();
        } else if (!temp.renameTo(new File(request.dirPath, request.fileName))) {
            error = new IOException("cannot move " + temp);
        }
        request.status = error == null ? Status.COMPLETED : Status.FAILED;
        DownloadRequestQueue.getInstance().currentRequestMap.remove(request.downloadId);
        final Exception failure = error;
        Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = request.onDownloadListener;
                if (listener != null && failure == null) {
                    listener.onDownloadComplete();
                } else if (listener != null) {
                    listener.onError(new Error());
                }
            }
        });
    }
}
