// Stand-in for the file downloader's HTTP client: opens the request's address with the configured timeouts and user agent.
package d.d.m;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public InputStream a(d.d.o.a_2 request, d.d.n.a_2 config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.a).openConnection();
        connection.setReadTimeout(config.a);
        connection.setConnectTimeout(config.b);
        connection.setRequestProperty("User-Agent", config.c);
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        return connection.getInputStream();
    }
}
