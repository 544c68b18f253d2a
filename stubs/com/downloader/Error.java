// Stand-in for PRDownloader's Error: what a failed download hands to OnDownloadListener.onError.
package com.downloader;

/**
 * This stub carries no error details, unlike the library's Error.
 */
public class Error {
}
