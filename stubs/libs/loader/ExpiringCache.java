// Stand-in for Glide's ModelCache (app.libs.CompatWrapper kind 14), an LRU cache of model keys.
package loader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that keeps at most size entries.
 */
public class ExpiringCache extends LinkedHashMap<Object, Object> {
    public final long size;

    public ExpiringCache(long size) {
        super(16, 0.75f, true);
        this.size = size;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > size;
    }
}
