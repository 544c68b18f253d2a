// Stand-in for the runnable of PRDownloader's Utils.deleteTempFileAndDatabaseEntryInBackground: deletes a cancelled download's temp file.
package com.downloader.utils;

import java.io.File;

public class TempFileDeletion implements Runnable {
    private final String tempPath;

    public TempFileDeletion(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    public void run() {
        new File(tempPath).delete();
    }
}
