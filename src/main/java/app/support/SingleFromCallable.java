/*
 * Runs a Callable once per subscription and delivers its single non-null result, or its failure,
 * to the subscriber, unless the subscription was disposed first.
 */
package app.support;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends Single<T> {

    public final Callable<? extends T> callable;

    public SingleFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(ResultObserver2<? super T> observer) {
        Disposable d = io.reactivex.disposables.Disposables.a(Functions.EMPTY_RUNNABLE);
        observer.onSubscribe(d);
        // If the subscription is disposed inside onSubscribe, the callable is never invoked.
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            value = callable.call();
            // A null result is turned into an exception here, so it reaches the observer through
            // onError just as a thrown one would.
            MoEngageHelper.requireNotNull(value, "The callable returned a null value");
        } catch (Throwable e) {
            CollectionsBase.rethrowFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxPlugins2.reportUndeliverable(e);
            }
            return;
        }

        if (!d.isDisposed()) {
            observer.onSuccess(value);
        }
    }
}
