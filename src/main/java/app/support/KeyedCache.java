/*
 * Holds a single shared LRU cache of compositions keyed by string, sized 20.
 */
package app.support;

public final class KeyedCache {
    public static final KeyedCache instance = new KeyedCache();

    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);
}
