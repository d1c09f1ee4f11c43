/*
 * Wraps a URL so that connections are opened through an instance method; any IOException from
 * openConnection passes through, and toString gives the URL's own string form.
 */
package app.perf;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class UrlConnector {
    private final URL url;

    public UrlConnector(URL url) {
        this.url = url;
    }

    public URLConnection openConnection() throws IOException {
        return this.url.openConnection();
    }

    @Override
    public String toString() {
        return this.url.toString();
    }
}
