/*
 * An observable that emits one fixed value to each subscriber. It also returns that value from
 * call, so callers can read it without subscribing.
 */
package app.support;

import io.reactivex.internal.operators.observable.ObservableScalarXMap$ScalarDisposable;

import java.util.concurrent.Callable;

public final class ScalarObservable<T> extends ReactiveObservable<T> implements Callable<T> {
    public final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(Observer<? super T> s) {
        ObservableScalarXMap$ScalarDisposable<T> sd = new ObservableScalarXMap$ScalarDisposable<T>(
                s, this.value);
        // onSubscribe runs before run, so the observer already holds the disposable before the
        // value is delivered.
        s.onSubscribe(sd);
        sd.run();
    }

    @Override
    public final T call() {
        return this.value;
    }
}
