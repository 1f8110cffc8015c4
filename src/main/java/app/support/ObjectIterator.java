/*
 * Walks a SparseObjectArray's values by position, from 0 up to its current size, through valueAt
 * and ignoring keys. remove always throws because the view is read-only.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public final class ObjectIterator implements Iterator<Object>, KMappedMarker {
    public final SparseObjectArray list;

    /**
     * Starts at 0 and is the position of the next value to return.
     */
    public int index;

    public ObjectIterator(final SparseObjectArray<Object> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public Object next() {
        final var element = this.list.valueAt(this.index);
        this.index++;
        return element;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
