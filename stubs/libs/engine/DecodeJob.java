// Stand-in for Glide's package-private DecodeJob.
package engine;

import androidx.core.util.Pools;

/**
 * A decode job bound to its disk cache provider and the pool it returns to.
 */
public class DecodeJob {
    public final CacheProvider provider;
    public final Pools.Pool pool;

    public DecodeJob(CacheProvider provider, Pools.Pool pool) {
        this.provider = provider;
        this.pool = pool;
    }
}
