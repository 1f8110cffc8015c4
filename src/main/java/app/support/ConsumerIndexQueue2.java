/*
 * Adds a volatile consumer index to a bounded buffer. The index is read directly and changed only
 * through an atomic compare-and-swap on its field offset.
 */
package app.support;

public abstract class ConsumerIndexQueue2<E> extends AbstractBoundedBuffer<E> {
    /**
     * The offset is resolved once, when the class loads, from the field name below, so renaming
     * that field breaks the lookup.
     */
    public static final long CONSUMER_INDEX = UnsafeAccess.fieldOffset(app.support.ConsumerIndexQueue2.class, "consumerIndex");

    private volatile long consumerIndex;

    public ConsumerIndexQueue2(int size) {
        super(size);
    }

    public final long getConsumerIndex() {
        return this.consumerIndex;
    }

    /**
     * Returns true only if the index still equaled expected and was replaced.
     */
    public final boolean casConsumerIndex(long expected, long newValue) {
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, CONSUMER_INDEX, expected, newValue);
    }
}
