/*
 * Get and set operations for a value of type V on an object of type T.
 */
package app.support;

public interface Property2<T, V> {
    V get(T object);

    void set(T object, V value);
}
