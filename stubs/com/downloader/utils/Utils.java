// Stand-in for PRDownloader's Utils: the temp path of a download.
package com.downloader.utils;

import java.io.File;

public class Utils {
    /** Where a download to dirPath/fileName is written until it completes. */
    public static String getTempPath(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }
}
