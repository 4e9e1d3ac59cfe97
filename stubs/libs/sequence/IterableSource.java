// Stand-in for a library interface of unknown origin that app.libs.CompatWrapper implements.
package sequence;

import engine.JobFactory;

import java.util.Iterator;

/**
 * Hands out an iterator over what source holds under key.
 */
public interface IterableSource {
    Iterator iterate(JobFactory source, String key);
}
