// Stand-in for libphonenumber's private RegexCache.LRUCache.
package cache;

import engine.RegexCache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Access-ordered map that drops the least recently used entry once it holds more than the cache's size.
 */
public class LruMap extends LinkedHashMap<Object, Object> {
    public final RegexCache cache;

    public LruMap(RegexCache cache, int initialCapacity) {
        super(initialCapacity, 0.75f, true);
        this.cache = cache;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > cache.size;
    }
}
