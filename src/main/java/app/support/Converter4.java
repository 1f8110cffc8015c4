/*
 * Combines the ColumnAttributes and Chainable contracts into one type and adds no members.
 */
package app.support;

public interface Converter4<T, V> extends ColumnAttributes<T, V>, Chainable<V> {
}
