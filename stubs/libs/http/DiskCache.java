// Stand-in for okhttp3.Cache (OkHttp is not in the build), as Picasso's OkHttp3Downloader makes it.
package http;

import java.io.File;

/**
 * An HTTP disk cache: its directory and its largest size in bytes.
 */
public class DiskCache {
    public final File directory;
    public final long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
