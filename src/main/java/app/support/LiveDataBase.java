/*
 * Abstract type that is both a ReactiveObservable of T and an Observer of T.
 */
package app.support;

public abstract class LiveDataBase<T> extends ReactiveObservable<T> implements Observer<T> {
}
