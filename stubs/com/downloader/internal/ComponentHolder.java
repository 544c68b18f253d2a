// Stand-in for PRDownloader's ComponentHolder, the configuration in force: read and connect timeouts, user agent, HTTP client, database.
package com.downloader.internal;

import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;

public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();
    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent;
    public DefaultHttpClient httpClient = new DefaultHttpClient();
    public NoOpsDbHelper dbHelper = new NoOpsDbHelper();

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }
}
