/*
 * Holds one shared LruCache, created when the class loads, with raw Object keys and values.
 */
package app.support;

import android.util.LruCache;

import app.support.Intrinsics;

public final class ObjectCache3 {
    public static final LruCache CACHE;

    static {
        // Every entry has size 1, so the limit of 50 means at most 50 entries. create returns
        // null, so a miss returns null without storing anything.
        CACHE = new LruCache(50) {
            @Override
            public final Object create(Object key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return null;
            }

            @Override
            public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(oldValue, "oldValue");
            }

            @Override
            public final int sizeOf(Object key, Object value) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                return 1;
            }
        };
    }

}
