// Stand-in for PRDownloader's OnPauseListener (this stand-in reports nothing through it).
package com.downloader;

/**
 * This stub has no onPause method, unlike the library.
 */
public interface OnPauseListener {
}
