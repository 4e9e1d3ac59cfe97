// Stand-in for Glide's MultiModelLoaderFactory as app.libs.CompatWrapper's factories receive it.
package loader;

/**
 * What a LoaderFactory may draw other loaders from.
 */
public interface LoaderProvider {
}
