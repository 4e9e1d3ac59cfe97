// Stand-in for a Glide model loader of unknown origin (app.libs.CompatWrapper kind 13); no job uses it.
package loader;

/**
 * A loader of the given kind with its setting; what it loads is not known.
 */
public class DataLoader implements Loader {
    public DataLoader(int kind, LoaderConfig config) {
    }
}
