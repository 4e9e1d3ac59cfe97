// Stand-in for Glide's package-private EngineJob.
package engine;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * A load job with its four executors, its two listeners and the pool it returns to.
 */
public class EngineJob {
    public EngineJob(GlideExecutor diskExecutor, GlideExecutor sourceExecutor, GlideExecutor unlimitedExecutor,
            GlideExecutor animationExecutor, JobListener jobListener, JobListener resourceListener, Pools.Pool pool) {
    }
}
