/*
 * A Map keyed by Class where lookups fall back to a registered supertype: get and containsKey
 * first try the exact class object, then the first stored key that is assignable from it. Entries
 * live in an IdentityHashMap. A key-array snapshot is rebuilt lazily after put or remove
 * invalidates it. Removal and the view methods use the stored keys directly, without supertype
 * matching.
 */
package app.support;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class ClassKeyedMap<V> implements Map<Class<?>, V> {
    public Class[] cachedKeys;
    public final IdentityHashMap<Class<?>, V> identityMap = new IdentityHashMap<>();

    public final Class<?> findMatchingKey(Class<?> cls) {
        // The snapshot comes from the identity map's key set, so that set's iteration order
        // decides which of several matching supertypes wins.
        if (this.cachedKeys == null) {
            Set<Class<?>> keySet = keySet();
            this.cachedKeys = keySet.toArray(new Class[keySet.size()]);
        }
        for (Class key : this.cachedKeys) {
            if (key == cls) {
                return key;
            }
        }
        // Example: with only Number.class stored, get(Integer.class) finds no identity match above
        // and returns Number's value here.
        for (Class key : this.cachedKeys) {
            if (key.isAssignableFrom(cls)) {
                return key;
            }
        }
        return null;
    }

    @Override
    public final V put(Class<?> cls, V v) {
        // Null keys are refused, so a lookup that matches nothing asks the map for null and finds
        // nothing.
        if (cls != null) {
            this.cachedKeys = null;
            return this.identityMap.put(cls, v);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void putAll(Map<? extends Class<?>, ? extends V> map) {
        for (Map.Entry next : map.entrySet()) {
            put((Class) next.getKey(), (V) next.getValue());
        }
    }

    @Override
    public final void clear() {
        this.identityMap.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.identityMap.containsKey(findMatchingKey((Class) obj));
    }

    @Override
    public final boolean containsValue(Object obj) {
        return this.identityMap.containsValue(obj);
    }

    @Override
    public final Set<Map.Entry<Class<?>, V>> entrySet() {
        return this.identityMap.entrySet();
    }

    @Override
    public final V get(Object obj) {
        return this.identityMap.get(findMatchingKey((Class) obj));
    }

    @Override
    public final boolean isEmpty() {
        return this.identityMap.isEmpty();
    }

    @Override
    public final Set<Class<?>> keySet() {
        return this.identityMap.keySet();
    }

    @Override
    public final V remove(Object obj) {
        this.cachedKeys = null;
        return this.identityMap.remove(obj);
    }

    @Override
    public final int size() {
        return this.identityMap.size();
    }

    @Override
    public final Collection<V> values() {
        return this.identityMap.values();
    }
}
