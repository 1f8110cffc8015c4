package app.support;

/**
 * Abstract BaseBuffer subtype that only forwards its initial capacity.
 */
public abstract class FixedSizeBuffer<E> extends BaseBuffer<E> {

    public FixedSizeBuffer(int initialCapacity) {
        super(initialCapacity);
    }
}
