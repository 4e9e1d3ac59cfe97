// Stand-in for Glide's package-private DecodeJob.DiskCacheProvider.
package engine;

/**
 * Gives a decode job its disk cache.
 */
public interface CacheProvider {
}
