/*
 * Exposes the values view of a Guava BiMap as a raw Collection.
 */
package app.support;

import com.google.common.collect.BiMap;

import java.util.Collection;

public final class BiMapValues<K, V> {
    public static Collection valuesOf(BiMap biMap) {
        return biMap.values();
    }
}
