/*
 * Subscriber that turns a stream into one Boolean delivered through a SingleDelayedProducer. The
 * result is TRUE only when the source completes without any element. It is FALSE as soon as an
 * element satisfies the predicate, or at completion if any element arrived. Errors go straight to
 * the child, and the done flag keeps the first terminal outcome as the only one.
 */
package app.support;

import rx.internal.producers.SingleDelayedProducer;

public final class AnyMatchSubscriber extends DownstreamSubscriber<Object> {
    public final DownstreamSubscriber child;
    public boolean done;
    public boolean hasElements;
    public final PredicateHolder predicateHolder;
    public final SingleDelayedProducer producer;

    public AnyMatchSubscriber(PredicateHolder predicateHolder, SingleDelayedProducer singleDelayedProducer, DownstreamSubscriber downstreamSubscriber) {
        this.predicateHolder = predicateHolder;
        this.producer = singleDelayedProducer;
        this.child = downstreamSubscriber;
    }

    @Override
    public final void onCompleted() {
        if (!this.done) {
            this.done = true;
            if (this.hasElements) {
                this.producer.setValue(Boolean.FALSE);
            } else {
                this.producer.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            // A later error, after a result or an error has already been produced, goes to
            // RxPlugins.reportUnhandledError instead of the child.
            RxPlugins.reportUnhandledError(th);
            return;
        }
        this.done = true;
        this.child.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        if (!this.done) {
            Boolean bool;
            this.hasElements = true;
            try {
                bool = (Boolean) this.predicateHolder.predicate.call(obj);
            } catch (Throwable th) {
                CoreHelpers.emitErrorWithValue(th, this, obj);
                return;
            }
            if (bool.booleanValue()) {
                this.done = true;
                this.producer.setValue(Boolean.FALSE);
                // Unsubscribing stops further upstream elements once the FALSE result is fixed.
                unsubscribe();
            }
        }
    }
}
