// Stand-in for Glide's ModelLoaderFactory in the form app.libs.CompatWrapper implements it.
package loader;

/**
 * Makes a Loader, given where to draw other loaders from.
 */
public interface LoaderFactory {
    Loader createLoader(LoaderProvider provider);
}
