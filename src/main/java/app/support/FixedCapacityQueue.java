/*
 * Base for bounded queues over an atomic array whose length is a power of two, so an index can
 * wrap with a bitwise AND against the mask. Subclasses supply offer, poll, peek and size.
 */
package app.support;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class FixedCapacityQueue<E> extends AbstractQueue<E> {
    public final int mask;
    public final AtomicReferenceArray<E> buffer;

    public FixedCapacityQueue(int minCapacity) {
        // round the capacity up to the next power of two
        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(minCapacity - 1);
        mask = capacity - 1;
        buffer = new AtomicReferenceArray<>(capacity);
    }

    @Override
    public final void clear() {
        // Keeps polling until poll returns null and isEmpty is true together.
        while (poll() != null || !isEmpty()) {
            // pass
        }
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

}
