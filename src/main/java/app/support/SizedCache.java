/*
 * Adds nothing to IndexedAccessor; it forwards the key supplier and maximum size unchanged.
 */
package app.support;

import util.IndexedAccessor;

public final class SizedCache<K, V, T extends V> extends IndexedAccessor<K, V, T> {
    public SizedCache(KeySupplier<? extends K> kClass, int maxSize) {
        super(kClass, maxSize);
    }
}
