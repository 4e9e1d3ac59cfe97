package data;

import java.net.URL;

import y1.i;

/**
 * Immutable holder tying a URL to its i config and a display label.
 */
public final class ServerEndpoint {
    public final URL url;
    public final i config;
    public final String label;

    public ServerEndpoint(URL url, i config, String label) {
        this.url = url;
        this.config = config;
        this.label = label;
    }
}
