/*
 * Presents a MapBuilder's values as a live collection. Size, lookups, iteration, clear and removal
 * go to the backing map, while both add methods throw UnsupportedOperationException. Bulk removals
 * check the backing map's mutability before touching anything.
 */
package app.support;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapValuesCollection<V> extends AbstractCollection<V> implements MutableValueCollection {
    public final MapBuilder<?, V> backing;

    public MapValuesCollection(MapBuilder<?, V> mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Mutability is checked once up front; AbstractCollection then walks iterator() and
        // removes each match through the iterator's remove.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Same up-front mutability check, after which AbstractCollection removes through the
        // iterator every value not in the argument.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public final boolean add(V v) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends V> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    public final int getSize() {
        return this.backing.size();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Matches by value against the backing map, so a value stored under several keys is found
        // if any key holds it.
        return this.backing.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator<V> iterator() {
        return this.backing.valuesIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object obj) {
        // Removal is delegated to the backing map by value; the generic cast is unchecked, so an
        // object of the wrong type reaches the map as is.
        return this.backing.removeValue$kotlin_stdlib((V) obj);
    }

    @Override
    public final int size() {
        // Size is read from the backing map on each call, so it tracks changes made directly to
        // the map.
        return getSize();
    }
}
