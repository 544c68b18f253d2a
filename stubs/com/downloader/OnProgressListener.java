// Stand-in for PRDownloader's OnProgressListener (this stand-in reports nothing through it).
package com.downloader;

/**
 * This stub has no onProgress method, unlike the library.
 */
public interface OnProgressListener {
}
