// Stand-in for PRDownloader's DefaultHttpClient: connect opens the request's address with the configured timeouts and user agent and hands back the body.
package com.downloader.httpclient;

import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpClient {
    public InputStream connect(DownloadRequest request) throws IOException {
        ComponentHolder config = ComponentHolder.getInstance();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setReadTimeout(config.getReadTimeout());
        connection.setConnectTimeout(config.getConnectTimeout());
        connection.setRequestProperty("User-Agent", config.getUserAgent());
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        return connection.getInputStream();
    }
}
