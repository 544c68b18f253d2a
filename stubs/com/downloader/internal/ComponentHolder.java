// Stand-in for PRDownloader's ComponentHolder, the configuration in force: read and connect timeouts, user agent, HTTP client.
package com.downloader.internal;

import android.content.Context;

import com.downloader.PRDownloaderConfig;
import com.downloader.httpclient.DefaultHttpClient;

public class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();
    private int readTimeout;
    private int connectTimeout;
    private String userAgent;
    private DefaultHttpClient httpClient;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, PRDownloaderConfig config) {
        readTimeout = config.getReadTimeout();
        connectTimeout = config.getConnectTimeout();
        userAgent = config.getUserAgent();
        httpClient = config.getHttpClient();
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public DefaultHttpClient getHttpClient() {
        return httpClient;
    }
}
