/*
 * Shared empty observable: each subscriber gets onSubscribe and then onComplete at once, with no
 * items. call returns null.
 */
package app.support;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class EmptyObservable2 extends ReactiveObservable<Object> implements Callable<Object> {
    public static final EmptyObservable2 EMPTY = new EmptyObservable2();

    @Override
    public final void subscribeActual(RxObserver<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public final Object call() {
        return null;
    }
}
