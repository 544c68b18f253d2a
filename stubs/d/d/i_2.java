// Stand-in for the file downloader's request status.
package d.d;

public enum i_2 {
    QUEUED, RUNNING, COMPLETED, CANCELLED, FAILED
}
