// Stand-in for PRDownloader's DownloadRequestQueue: requests by id and the sequence counter.
package com.downloader.internal;

import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();
    private final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();
    private final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    /** Cancels every request and drops it from the map. */
    public void cancelAll() {
        for (Map.Entry<Integer, DownloadRequest> entry : currentRequestMap.entrySet()) {
            DownloadRequest request = entry.getValue();
            if (request != null) {
                request.cancel();
                currentRequestMap.remove(request.getDownloadId());
            }
        }
    }

    public void addRequest(DownloadRequest request) {
        currentRequestMap.put(request.getDownloadId(), request);
        request.setStatus(Status.QUEUED);
        // Each submission takes the next value of the queue's shared counter.
        request.setSequenceNumber(sequenceGenerator.incrementAndGet());
        request.setFuture(Core.getInstance().getExecutorSupplier().forDownloadTasks().submit(new DownloadRunnable(request)));
    }

    public void finish(DownloadRequest request) {
        currentRequestMap.remove(request.getDownloadId());
    }
}
