/*
 * Downloads a document over HTTP(S) and parses it as one JSON object. The whole body is read into
 * memory, decoded as UTF-8 and handed to JSONObject, and every failure, from connecting to
 * parsing, ends in a null result.
 */
package com.belvario.video.background.changer.videomixer.tomorrow.app.store.json;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JsonFetcher {

    /** Returns the JSON object at the address, or null on any failure. */
    public JSONObject fetchJson(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are ten seconds, one to connect and one between reads; hitting either
            // throws, which also gives null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
