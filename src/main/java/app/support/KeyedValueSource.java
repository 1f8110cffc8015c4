/*
 * Typed lookup of a value by integer index or by string key, with the type inferred at each call
 * site.
 */
package app.support;

public interface KeyedValueSource {

    <V> V get(int index);

    <V> V get(String s);
}
