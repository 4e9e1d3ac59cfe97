// Stand-in for okhttp3.Cache (OkHttp is not in the build), as Picasso's OkHttp3Downloader makes it.
package http;

import java.io.File;

/**
 * An HTTP disk cache in a directory, of at most maxSize bytes.
 */
public class DiskCache {
    public DiskCache(File directory, long maxSize) {
    }
}
