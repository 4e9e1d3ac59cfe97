package data;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.net.URL;

/**
 * Immutable holder tying a URL to its batched log request and a display label.
 */
public final class ServerEndpoint {
    public final URL url;
    public final BatchedLogRequest config;
    public final String label;

    public ServerEndpoint(URL url, BatchedLogRequest config, String label) {
        this.url = url;
        this.config = config;
        this.label = label;
    }
}
