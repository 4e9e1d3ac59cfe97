// Stand-in for okhttp3.OkHttpClient (OkHttp is not in the build).
package http;

/**
 * An HTTP client built from a ClientBuilder; it keeps the builder's cache.
 */
public class Client {
    public final DiskCache cache;

    public Client(ClientBuilder builder) {
        this.cache = builder.cache;
    }
}
