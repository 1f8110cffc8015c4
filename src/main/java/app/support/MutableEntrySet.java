/*
 * Entry-set view of a MapBuilder: size, lookups, iteration, removal and clear act on the backing
 * map, while adding entries throws UnsupportedOperationException. contains and remove answer false
 * for anything that is not a Map.Entry before delegating to the builder's entry methods.
 */
package app.support;

import java.util.Collection;
import java.util.Iterator;

import app.support.Intrinsics;
import app.support.j0;
import kotlin.collections.builders.MapBuilder;

public final class MutableEntrySet<K extends Object, V> extends j0<java.util.Map.Entry<K, V>> {
    public final MapBuilder<K, V> backing;

    public MutableEntrySet(MapBuilder<K, V> backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }

    @Override
    public boolean add(java.util.Map.Entry<K, V> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // A null element fails the parameter check before the unsupported-operation exception is
        // reached.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection<? extends java.util.Map.Entry<K, V>> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Clearing the view empties the backing map itself.
        this.backing.clear();
    }

    @Override
    public boolean contains(Object element) {
        return containsEntry(element);
    }

    @Override
    public boolean containsAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Hands the whole collection to the builder, which compares the entries against its
        // contents.
        return this.backing.containsAllEntries$kotlin_stdlib(elements);
    }

    @Override
    public int getSize() {
        return this.backing.size();
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public Iterator<java.util.Map.Entry<K, V>> iterator() {
        return this.backing.entriesIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {
        return removeEntry(element);
    }

    @Override
    public boolean removeAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The builder's mutability is checked before the inherited bulk removal runs over this
        // view; retainAll does the same.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    public final boolean containsEntry(Object element) {
        // A null or non-entry element returns false without touching the map.
        if (!(element instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry entry = (java.util.Map.Entry) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        return this.backing.containsEntry$kotlin_stdlib(entry);
    }

    public final boolean removeEntry(Object element) {
        if (!(element instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry entry = (java.util.Map.Entry) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        return this.backing.removeEntry$kotlin_stdlib(entry);
    }
}
