// Stand-in for PRDownloader's Status of a request.
package com.downloader;

public enum Status {
    QUEUED, RUNNING, COMPLETED, CANCELLED, FAILED
}
