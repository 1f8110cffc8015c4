/*
 * Read access to a store by index, with size, capacity, head index and count.
 */
package app.support;

public interface IndexedStore<T> {
    T getAt(int index);

    int getSize();

    int getCapacity();

    int getHeadIndex();

    int getCount();
}
