/*
 * Exposes one shared instance of this ObservableBase subclass.
 */
package app.support;

public final class EmptyObservable extends ObservableBase<Object> {
    public static final EmptyObservable instance = new EmptyObservable();
}
