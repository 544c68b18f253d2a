// Stand-in for PRDownloader's entry point: its configuration, the downloads in progress and cancelAll.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PRDownloader {
    /** The configuration in force; its timeouts apply to the downloads started after it. */
    public static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    /** The downloads started and not yet finished. */
    public static final List<DownloadRequest> requests = new CopyOnWriteArrayList<>();

    /** Initialises with the default configuration. */
    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        // The context is ignored in this stub.
        PRDownloader.config = config;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancelAll() {
        for (DownloadRequest request : requests) {
            request.cancel();
        }
    }
}
