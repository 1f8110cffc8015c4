/*
 * An RxJava 1 OnSubscribe that calls a Callable once for each subscription and emits its result as
 * a single value through a SingleDelayedProducer.
 */
package app.support;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.internal.producers.SingleDelayedProducer;

public final class CallableOnSubscribe<T> implements Observable.OnSubscribe<T> {

    public final Callable<? extends T> callable;

    public CallableOnSubscribe(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override public void call(Subscriber<? super T> sub) {
        SingleDelayedProducer<T> producer = new SingleDelayedProducer<>(sub);
        // The producer is set before the callable runs, so the value is held until the subscriber
        // requests it, and is then emitted and completed.
        sub.setProducer(producer);
        try {
            producer.setValue(callable.call());
        } catch (Throwable error) {
            // throwOrReport rethrows fatal errors and sends all others to the subscriber's
            // onError.
            rx.exceptions.Exceptions.throwOrReport(error, sub);
        }
    }
}
