/*
 * A Single that emits its stored value synchronously on each subscription. The observer first gets
 * a disposable that does nothing, then onSuccess with the same value, all before subscribe
 * returns.
 */
package app.support;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleValue<T> extends Single<T> {
    public final T value;

    public SingleValue(T value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(SuccessObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(value);
    }
}
