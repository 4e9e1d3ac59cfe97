// Stand-in for a library holder of unknown origin (app.libs.CompatWrapper kind 18); no job uses it.
package holders;

/**
 * An empty holder object.
 */
public class Holder {
}
