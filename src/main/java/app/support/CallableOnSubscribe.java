package app.support;

import java.util.concurrent.Callable;

import rx.internal.producers.SingleDelayedProducer;

public final class CallableOnSubscribe<T> implements Observable.OnSubscribe {

    public final Callable<? extends T> callable;

    public CallableOnSubscribe(LogoutTask callable) {
        this.callable = callable;
    }

    @Override public void call(Object o) {
        DownstreamSubscriber sub = (DownstreamSubscriber) o;
        SingleDelayedProducer<T> producer = new SingleDelayedProducer<>(sub);
        // The producer is attached before the callable runs, so the value is held until downstream
        // requests it.
        sub.setProducer(producer);
        try {
            producer.setValue(callable.call());
        } catch (Throwable error) {
            // Anything the callable throws, including Errors, goes to the subscriber instead of
            // the caller.
            CoreHelpers.emitError(error, sub);
        }
    }
}
