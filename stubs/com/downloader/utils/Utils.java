// Stand-in for PRDownloader's Utils: a download's temp path and id, and the clean-up of a cancelled one.
package com.downloader.utils;

import com.downloader.core.Core;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    /** Where a download to dirPath/fileName is written until it completes. */
    public static String getTempPath(String dirPath, String fileName) {
        return dirPath + File.separator + fileName + ".temp";
    }

    /** The hash code of the hex MD5 of url, directory and file name. */
    public static int getUniqueId(String url, String dirPath, String fileName) {
        String uniqueKey = url + File.separator + dirPath + File.separator + fileName;
        byte[] hash;
        // MD5 and UTF-8 are required on every Java platform, so these catches are not expected to
        // run.
        try {
            hash = MessageDigest.getInstance("MD5").digest(uniqueKey.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            int value = b & 0xff;
            // Pads with a zero so each byte gives exactly two digits.
            if (value < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(value));
        }
        return hex.toString().hashCode();
    }

    /** Deletes the temp file on the background executor (the resume database keeps nothing). */
    public static void deleteTempFileAndDatabaseEntryInBackground(final String path, final int downloadId) {
        Core.getInstance().getExecutorSupplier().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                new File(path).delete();
            }
        });
    }
}
