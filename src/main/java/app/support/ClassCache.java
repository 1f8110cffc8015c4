/*
 * Memoizes one value per Class key in a ConcurrentHashMap, computing it with the supplied Mapper
 * the first time that key is asked for.
 */
package app.support;

import java.util.concurrent.ConcurrentHashMap;

public final class ClassCache<V> extends ClassCacheBase {
    public final Mapper<Class<?>, V> compute;
    public final ConcurrentHashMap<Class<?>, V> cache;

    public ClassCache(Mapper<? super Class<?>, ? extends V> compute) {
        Intrinsics.checkNotNullParameter(compute, "compute");
        super();
        this.compute = (Mapper<Class<?>, V>) (Mapper) compute;
        this.cache = new ConcurrentHashMap<>();
    }

    /**
     * The lookup takes no lock, so two threads missing the same key can both run compute.
     * putIfAbsent keeps the first stored value, and every caller returns that one. compute must
     * not return null, because ConcurrentHashMap rejects null values.
     */
    public final V getOrCompute(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "key");
        ConcurrentHashMap<Class<?>, V> concurrentHashMap = this.cache;
        V v = concurrentHashMap.get(cls);
        if (v == null) {
            v = this.compute.invoke(cls);
            V putIfAbsent = concurrentHashMap.putIfAbsent(cls, v);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
        }
        return v;
    }
}
