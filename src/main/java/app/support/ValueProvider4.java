/*
 * Declares a single getValue accessor that returns an Object.
 */
package app.support;

public interface ValueProvider4<T> {
    Object getValue();
}
