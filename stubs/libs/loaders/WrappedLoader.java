// Stand-in for a Glide model loader of unknown origin built around a CompatWrapper (kinds 14, 16); no job uses it.
package loaders;

import app.libs.CompatWrapper;

import loader.Loader;

/**
 * A loader built from a wrapper (and its model cache); what it loads is not known.
 */
public class WrappedLoader implements Loader {
    public WrappedLoader(CompatWrapper cache) {
    }
}
