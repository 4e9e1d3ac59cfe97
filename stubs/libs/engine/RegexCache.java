// Stand-in for libphonenumber's internal RegexCache (its fields are private): the cache size and its map.
package engine;

import cache.LruMap;

/**
 * Holds compiled patterns for app.libs.CompatWrapper kind 12, at most size of them.
 */
public class RegexCache {
    public int size;
    public LruMap map;
}
