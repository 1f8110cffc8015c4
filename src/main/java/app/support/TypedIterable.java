package app.support;

import java.util.Iterator;

/**
 * Exposes only an iterator over T; implementers need provide nothing else.
 */
public interface TypedIterable<T> {
    Iterator<T> iterator();
}
