/*
 * Empty generic marker interface parameterized by key and value types.
 */
package app.support;

public interface KeyValueMarker<K, V> {
}
