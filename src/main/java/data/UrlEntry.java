/*
 * Immutable triple of an integer code, a URL and an expiresAt value taken from after.
 */
package data;

import java.net.URL;

public final class UrlEntry {
    public final int code;
    public final URL url;
    public final long expiresAt;

    public UrlEntry(int code, URL url, long after) {
        this.code = code;
        this.url = url;
        this.expiresAt = after;
    }
}
