package app.support;

/**
 * Adds primitive long read and write access to a Long-valued property of an element.
 */
public interface LongProperty<E> extends Property2<E, Long> {
    public long getLong(E element);

    public void setLong(E element, long value);

}
