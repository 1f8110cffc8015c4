package app.support;

/**
 * Supplies a value of type T on each call to get.
 */
public interface ValueProvider3<T> {
    T get();
}
