// Stand-in for PRDownloader's OnStartOrResumeListener (this stand-in reports nothing through it).
package com.downloader;

/**
 * This stub has no onStartOrResume method, unlike the library.
 */
public interface OnStartOrResumeListener {
}
