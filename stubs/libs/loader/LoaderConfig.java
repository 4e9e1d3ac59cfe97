// Stand-in for a Glide loader setting of unknown origin (app.libs.CompatWrapper kind 13).
package loader;

/**
 * One int setting for a DataLoader.
 */
public class LoaderConfig {
    public LoaderConfig(int value) {
    }
}
