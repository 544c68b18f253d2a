/*
 * Every path is built from the one base folder that getExternalFilesDir(null) returns. The File
 * objects are only paths, and no folder is created here, so callers must call mkdirs before
 * writing.
 */
package com.belvario.video.background.changer.videomixer.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the app's external files folder, the downloaded templates under
 * "/.temp" and the exported videos under "/Videos".
 */
public class StorageHelper {

    public static File getStorageDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    /** Where Downloader saves templates, so one downloaded once plays from disk the next time. */
    public static File getDownloadDirectory(Context context) {
        return new File(getStorageDir(context).getAbsolutePath() + "/.temp");
    }

    public static File getVideoDirectory(Context context) {
        return new File(getStorageDir(context), "Videos");
    }
}
