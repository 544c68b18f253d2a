// Stand-in for PRDownloader's DownloadRequestQueue: requests by id and the sequence counter.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();
    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static void initialize() {
        getInstance();
    }

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }
}
