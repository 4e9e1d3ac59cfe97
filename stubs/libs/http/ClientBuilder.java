// Stand-in for okhttp3.OkHttpClient.Builder (OkHttp is not in the build).
package http;

/**
 * Collects the settings of a Client; only the cache is set.
 */
public class ClientBuilder {
    public DiskCache cache;
}
