// Stand-in for a Glide model loader of unknown origin built around a CompatWrapper (kinds 14, 16); no job uses it.
package loaders;

import app.libs.CompatWrapper;

import loader.Loader;

/**
 * A loader that keeps the wrapper (and its model cache) it was built from.
 */
public class WrappedLoader implements Loader {
    public final CompatWrapper cache;

    public WrappedLoader(CompatWrapper cache) {
        this.cache = cache;
    }
}
