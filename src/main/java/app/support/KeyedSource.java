/*
 * A named source that maps a key string to a ResolvedEntry.
 */
package app.support;

public interface KeyedSource<T> {
    String getName2();
    ResolvedEntry resolve(String whereKey);
}
