// Stand-in for a Glide model loader of unknown origin (app.libs.CompatWrapper kind 13); no job uses it.
package loader;

/**
 * A loader of the given kind with its setting.
 */
public class DataLoader implements Loader {
    public final int kind;
    public final LoaderConfig config;

    public DataLoader(int kind, LoaderConfig config) {
        this.kind = kind;
        this.config = config;
    }
}
