/*
 * Readable value source that can also return a QueryBuilder for a given integer.
 */
package app.support;

public
interface ItemSource2<E> extends ReadableValue<E> {
    public abstract QueryBuilder getItemHandle(int n);
}
