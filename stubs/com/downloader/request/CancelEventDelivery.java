// Stand-in for the runnable of PRDownloader's DownloadRequest.deliverCancelEvent: the cancelled request reports nothing more.
package com.downloader.request;

public class CancelEventDelivery implements Runnable {
    private final DownloadRequest request;

    public CancelEventDelivery(DownloadRequest request) {
        this.request = request;
    }

    public void run() {
        request.onDownloadListener = null;
    }
}
