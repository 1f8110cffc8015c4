/*
 * Queue for exactly one producer thread and one consumer thread over a fixed array held by the
 * superclass. A null slot is free and a non-null slot is filled. The producer and the consumer
 * each advance only their own index. Ordered stores write the element before the index, so size
 * and isEmpty read counts without locks.
 */
package app.support;

/**
 * A single-producer single-consumer queue backed by a pre-allocated array.
 */
public final class SpscArrayQueue<E> extends ConcurrentCircularArrayQueue<E> {

    public SpscArrayQueue(final int capacity) {
        super(capacity);
    }

    @Override
    public boolean offer(final E e) {
        // Null is refused because a null slot means empty to both offer and poll.
        if (null == e) {
            throw new NullPointerException("null elements not allowed");
        }

        final Object[] buffer = this.buffer;
        final long currProducerIndex = this.producerIndex;
        final long offset = calcElementOffset(currProducerIndex);
        // If the slot at the producer index is still occupied, the consumer has not freed it yet,
        // so the queue is full and offer returns false.
        if (null != UnsafeRefArrayAccess.lvElement(buffer, offset)) {
            return false;
        }

        UnsafeRefArrayAccess.soElement(buffer, offset, e); // StoreStore
        soProducerIndex(currProducerIndex + 1); // ordered store -> atomic and ordered for size()
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E poll() {
        final long consumerIndex = this.consumerIndex;
        final long offset = calcElementOffset(consumerIndex);
        final Object[] buffer = this.buffer;
        final Object e = UnsafeRefArrayAccess.lvElement(buffer, offset);// LoadLoad
        if (null == e) {
            return null;
        }
        // The slot is cleared before the consumer index advances, so the producer sees it as free
        // only once the element has been taken.
        UnsafeRefArrayAccess.soElement(buffer, offset, null); // StoreStore
        soConsumerIndex(consumerIndex + 1); // ordered store -> atomic and ordered for size()
        return (E) e;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E peek() {
        // Reads the slot at the consumer index without removing it; null means the queue is empty.
        return (E) UnsafeRefArrayAccess.lvElement(buffer, calcElementOffset(consumerIndex));
    }

    @Override
    public boolean isEmpty() {
        return (lvProducerIndex() == lvConsumerIndex());
    }

    @Override
    public int size() {
        // re-read the consumer index until it is stable around the producer index read
        long after = lvConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = lvProducerIndex();
            after = lvConsumerIndex();
            if (before == after) {
                // Example: a producer index of 10 and a stable consumer index of 7 give a size of
                // 3.
                return (int) (currentProducerIndex - after);
            }
        }
    }

    public final long lvConsumerIndex() {
        return UnsafeAccess.UNSAFE.getLongVolatile(this, SpscConsumerIndexField.C_INDEX_OFFSET);
    }

    public final long lvProducerIndex() {
        return UnsafeAccess.UNSAFE.getLongVolatile(this, SpscProducerIndexField.P_INDEX_OFFSET);
    }

    public final void soConsumerIndex(long index) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, SpscConsumerIndexField.C_INDEX_OFFSET, index);
    }

    public final void soProducerIndex(long index) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, SpscProducerIndexField.P_INDEX_OFFSET, index);
    }
}
