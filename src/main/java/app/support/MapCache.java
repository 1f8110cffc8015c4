/*
 * Holds a mutable, insertion-ordered map, with one shared subclass instance exposed as INSTANCE.
 */
package app.support;

import java.util.LinkedHashMap;

public abstract class MapCache {
    public final LinkedHashMap entries = new LinkedHashMap<>();

    public static final class SharedMapCache extends MapCache {
        public static final MapCache.SharedMapCache INSTANCE = new MapCache.SharedMapCache();
    }
}
