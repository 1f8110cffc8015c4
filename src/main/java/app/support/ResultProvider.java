/*
 * Supplies a RemovalListener2 each time provide is called.
 */
package app.support;

public interface ResultProvider<E> {
    RemovalListener2 provide();
}
