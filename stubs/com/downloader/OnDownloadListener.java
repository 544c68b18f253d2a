// Stand-in for PRDownloader's OnDownloadListener: completion and error, called on the main thread.
package com.downloader;

public interface OnDownloadListener {
    /** The file is complete at its destination. */
    void onDownloadComplete();

    /** The download failed. */
    void onError(Error error);
}
