// Stand-in for okhttp3.OkHttpClient (OkHttp is not in the build).
package http;

/**
 * An HTTP client built from a ClientBuilder.
 */
public class Client {
    public Client(ClientBuilder builder) {
    }
}
