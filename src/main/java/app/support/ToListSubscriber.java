package app.support;

import java.util.ArrayList;
import java.util.LinkedList;

import rx.internal.producers.SingleDelayedProducer;

/**
 * Requests everything from upstream and hands all received values
 * to the producer as a single list once the sequence completes.
 */
public final class ToListSubscriber extends Subscriber<Object> {

    public final SingleDelayedProducer producer;
    public final Subscriber downstream;
    public LinkedList items = new LinkedList();
    public boolean completed;

    public ToListSubscriber(SingleDelayedProducer producer, Subscriber downstream) {
        this.producer = producer;
        this.downstream = downstream;
    }

    /**
     * Unbounded demand, since nothing can be emitted before completion.
     */
    @Override public void onStart() {
        // we need to ask for everything 
        request(Long.MAX_VALUE);
    }

    @Override public void onNext(Object t) {
        // Values after completion are ignored, and so is a second completion. This guard also
        // keeps later calls away from the nulled list.
        if (!completed) {
            items.add(t);
        }
    }

    @Override public void onCompleted() {
        if (!completed) {
            completed = true;
            ArrayList values;
            try {
                // An empty sequence yields an empty list.
                values = new ArrayList(items);
            } catch (Throwable t) {
                CoreHelpers.emitError(t, this);
                return;
            }
            items = null; // release the buffered values
            producer.setValue(values);
        }
    }

    /**
     * Forwarded even after completion, because onError does not check the flag.
     */
    @Override public void onError(Throwable e) {
        downstream.onError(e);
    }
}
