package app.support;

/**
 * Stores values by integer index, offering both argument orders.
 */
public interface IndexedValueSink<T> {
    void setAt(T obj, int i);

    void setIndexAt(int i, T obj);
}
