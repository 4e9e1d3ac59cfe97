// Stand-in for Glide's ModelLoader as app.libs.CompatWrapper's factories build it (their loaders are internal).
package loader;

/**
 * A model loader made by a LoaderFactory.
 */
public interface Loader {
}
