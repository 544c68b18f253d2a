// Stand-in for PRDownloader's NoOpsDbHelper, the resume database when it is off: keeps nothing.
package com.downloader.database;

public class NoOpsDbHelper {
}
