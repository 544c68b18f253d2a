// Stand-in for PRDownloader's OnCancelListener (this stand-in reports nothing through it).
package com.downloader;

/**
 * This stub has no onCancel method, unlike the library.
 */
public interface OnCancelListener {
}
