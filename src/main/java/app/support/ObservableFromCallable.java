/*
 * Emits the single value returned by a Callable to each subscriber, calling the callable once per
 * subscription. subscribeActual gives the observer a DeferredScalarDisposable first, skips the
 * call if that disposable is already disposed, and then completes with the value. A thrown error
 * goes to onError, or to RxPlugins2 if the subscriber has already gone. call() runs the same
 * callable synchronously.
 */
package app.support;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Callable;

public final class ObservableFromCallable<T> extends ReactiveObservable<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    public ObservableFromCallable(Callable<? extends T> callable) {
        super();
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {

        DeferredScalarDisposable disposable = new DeferredScalarDisposable<>(observer);
        observer.onSubscribe(disposable);
        if(!disposable.isDisposed()) {

            Object scalar;
            try {
                scalar = this.callable.call();
                MoEngageHelper.requireNotNull(scalar, "Callable returned null");
            } catch (Throwable error) {
                CollectionsBase.rethrowFatal(error);
                // An error raised after disposal cannot reach the observer, so it is reported as
                // undeliverable instead.
                if(!disposable.isDisposed()) {
                    observer.onError(error);
                    return;
                }

                RxPlugins2.reportUndeliverable(error);
                return;
            }

            // Delivers the value and then completion, unless the observer disposed in the
            // meantime.
            disposable.complete(scalar);
        }
    }

    @Override
    public final T call() throws Exception {
        T v = this.callable.call();
        MoEngageHelper.requireNotNull(v, "The callable returned a null value");
        return v;
    }
}
