/*
 * Base for a push-style source whose subclasses deliver values in subscribeActual.
 * subscribeObserver wraps that call with a null check and error conversion. The blocking methods
 * subscribe a collecting observer and read back its stored error or value. subscribe wraps a
 * single callback in a LambdaObserver, and subscribeOn wraps this source together with a
 * scheduler.
 */
package app.support;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.NoSuchElementException;

public abstract class ReactiveObservable<T> {

    /**
     * Blocks the calling thread until the observer is released, then returns the first value. A
     * stored error takes precedence over a value, and an empty result raises
     * NoSuchElementException.
     */
    public final T blockingFirst() {
        FirstValueObserver<T> observer = new FirstValueObserver<>();
        subscribeObserver(observer);

        if (observer.getCount() != 0L) {
            try {
                observer.await();
            } catch (InterruptedException interrupted) {
                // On interruption the observer is disposed before the InterruptedException is
                // rethrown as an unchecked exception.
                observer.dispose();
                throw ExceptionHelper.wrapOrThrow(interrupted);
            }
        }

        Throwable e = observer.error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }

        Object first = observer.value;
        if (first == null) {
            throw new NoSuchElementException();
        }
        return (T) first;
    }

    /**
     * Subscribes through ObservableAdapter.subscribeWith rather than subscribeObserver. An NPE
     * passes through unchanged, and other non-fatal failures come back as an NPE with the original
     * as its cause. A missing value ends in NoSuchElementException.
     */
    public final T blockingSingle() {
        ObservableAdapter<T> adapter = new ObservableAdapter(this);
        SingleValueObserver<T> observer = new SingleValueObserver<>();
        try {
            adapter.subscribeWith(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }

        Object value = observer.getValue();
        if (value != null) {
            return (T) value;
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * Only onNext comes from the caller; the error, completion and subscription callbacks use the
     * shared RxFunctions defaults. The returned LambdaObserver is what the caller keeps in order
     * to dispose the subscription.
     */
    public final LambdaObserver subscribe(EventConsumer onNext) {
        RxFunctions.ErrorConsumer onError = RxFunctions.ERROR_CONSUMER;
        RxFunctions.EmptyAction onComplete = RxFunctions.EMPTY_ACTION;
        RxFunctions.EmptyConsumer onSubscribe = RxFunctions.EMPTY_CONSUMER;
        LambdaObserver lambdaObserver = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);

        subscribeObserver(lambdaObserver);
        return lambdaObserver;
    }

    /**
     * A null observer fails at once, and an NPE thrown by subscribeActual propagates untouched.
     * Any other failure goes through the fatal check, is reported to RxPlugins2, and is rethrown
     * as an NPE carrying it as the cause.
     */
    public final void subscribeObserver(EventObserver<? super T> observer) {
        if (observer != null) {
            try {
                subscribeActual(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable error) {
                Exceptions2.throwIfFatal(error);
                RxPlugins2.reportUndeliverable(error);
                NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                npe.initCause(error);
                throw npe;
            }
        } else {
            throw new NullPointerException("observer is null");
        }
    }

    /**
     * Rejects a null scheduler up front; otherwise it returns a wrapper around this source and the
     * scheduler without subscribing.
     */
    public final ObservableSubscribeOn subscribeOn(TaskScheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        } else {
            return new ObservableSubscribeOn(this, scheduler);
        }
    }

    /**
     * Subclasses emit to the given observer here; calls routed through subscribeObserver get its
     * null and error handling.
     */
    public abstract void subscribeActual(EventObserver<? super T> observer);
}
