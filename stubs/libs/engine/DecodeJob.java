// Stand-in for Glide's package-private DecodeJob.
package engine;

import androidx.core.util.Pools;

/**
 * A decode job bound to its disk cache provider and the pool it returns to.
 */
public class DecodeJob {
    public DecodeJob(CacheProvider provider, Pools.Pool pool) {
    }
}
