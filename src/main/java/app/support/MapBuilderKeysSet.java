/*
 * Live key-set view over a Kotlin MapBuilder. Size, lookup, iteration, removal and clear all go
 * straight to the backing builder, so changes show in both directions. Adding is rejected because
 * a key alone has no value to store. Bulk removal first asks the builder to confirm that it is
 * still mutable.
 */
package app.support;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderKeysSet<E> extends AbstractMutableSet<E> {
    public final MapBuilder<E, ?> backing;

    public MapBuilderKeysSet(MapBuilder<E, ?> mapBuilder) {
        Intrinsics.checkNotNullParameter(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // Checked before delegating, so a read-only builder rejects the call before the superclass
        // implementation runs.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    @Override
    public final boolean add(E e) {
        // A key cannot enter the map without a value, so adding through this view always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getSize() {
        return this.backing.size();
    }

    @Override
    public final void clear() {
        // Empties the whole backing map, values included.
        this.backing.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final Iterator<E> iterator() {
        return this.backing.keysIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object obj) {
        // The object is cast unchecked to E; a non-negative result from removeKey counts as
        // removed, and a negative one means the key was absent.
        return this.backing.removeKey$kotlin_stdlib((E) obj) >= 0;
    }
}
