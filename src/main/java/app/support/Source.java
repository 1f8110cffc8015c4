/*
 * Declares a generic source that accepts an observer for values of its type.
 */
package app.support;

public interface Source<T> {
    void subscribe(ResultObserver2<? super T> resultObserver);
}
