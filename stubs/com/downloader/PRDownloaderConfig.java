// Stand-in for PRDownloader's PRDownloaderConfig: read and connect timeouts (20000 ms unless set), user agent and HTTP client.
package com.downloader;

import com.downloader.httpclient.DefaultHttpClient;

public class PRDownloaderConfig {
    private final int readTimeout;
    private final int connectTimeout;
    private final String userAgent;
    private final DefaultHttpClient httpClient;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
        userAgent = builder.userAgent;
        httpClient = builder.httpClient;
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

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        int readTimeout = 20000;
        int connectTimeout = 20000;
        String userAgent = "PRDownloader";
        DefaultHttpClient httpClient = new DefaultHttpClient();

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
