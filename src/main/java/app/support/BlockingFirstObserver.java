/*
 * Waits for the first item of a stream through the one-count latch it extends. onNext keeps the
 * first value, cancels upstream and releases the latch; onError and onComplete also release it.
 */
package app.support;

import app.support.e63;
import app.support.mp0;

import java.util.concurrent.CountDownLatch;

public final class BlockingFirstObserver<T> extends CountDownLatch implements e63<T>, mp0 {
    public Throwable error;
    public mp0 upstream;
    public volatile boolean disposed;
    public Object value;

    public BlockingFirstObserver() {
        super(1);
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        mp0 disposable = this.upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onError(Throwable th) {
        // An error is kept only if no value arrived first.
        if (this.value == null) {
            this.error = th;
        }
        countDown();
    }

    @Override
    public final void onNext(T t) {
        if (this.value == null) {
            this.value = t;
            // upstream must already be set, so onSubscribe has to run before onNext.
            this.upstream.dispose();
            countDown();
        }
    }

    @Override
    public final void onSubscribe(mp0 disposable) {
        this.upstream = disposable;
        // A dispose that came before subscription cancels the handle as soon as it arrives.
        if (this.disposed) {
            disposable.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
