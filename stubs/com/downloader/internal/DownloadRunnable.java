// Stand-in for PRDownloader's DownloadRunnable with its DownloadTask: writes to the temp path, moves it into place, reports on the main thread.
package com.downloader.internal;

import com.downloader.Error;
import com.downloader.Status;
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
        if (request.getStatus() == Status.CANCELLED) {
            return;
        }
        request.setStatus(Status.RUNNING);
        File temp = new File(Utils.getTempPath(request.getDirPath(), request.getFileName()));
        Exception error = null;
        try (InputStream in = ComponentHolder.getInstance().getHttpClient().connect(request); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1 && request.getStatus() == Status.RUNNING; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            error = e;
        }
        if (request.getStatus() == Status.CANCELLED || Thread.currentThread().isInterrupted()) {
            temp.delete();
            return;
        }
        if (error != null) {
            temp.delete();
        } else if (!temp.renameTo(new File(request.getDirPath(), request.getFileName()))) {
            error = new IOException("cannot move " + temp);
        }
        request.setStatus(error == null ? Status.COMPLETED : Status.FAILED);
        DownloadRequestQueue.getInstance().finish(request);
        if (error == null) {
            request.deliverSuccess();
        } else {
            request.deliverError(new Error());
        }
    }
}
