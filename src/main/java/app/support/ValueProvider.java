/*
 * Supplies a value of type T on request through getValue.
 */
package app.support;

public interface ValueProvider<T> {
    T getValue();
}
