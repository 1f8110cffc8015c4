/*
 * An empty generic interface; implementing it adds only a type parameter.
 */
package app.support;

public interface GenericMarker<T> {
}
