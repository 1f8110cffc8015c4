/*
 * Generic marker interface with no members, parameterised by an element type E.
 */
package app.support;

public interface Sink<E> {
}
