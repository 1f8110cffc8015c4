/*
 * Stateless operator that, for each child subscriber, builds a SingleDelayedProducer and a
 * ToListSubscriber around it, registers both with the child and returns the ToListSubscriber for
 * the upstream.
 */
package app.support;

import rx.internal.producers.SingleDelayedProducer;

public final class SingleDelayedOperator<T> implements RxObservable.SubscriberOperator {

    @Override
    public final Object call(Object child) {

        DownstreamSubscriber downstream = (DownstreamSubscriber) child;
        SingleDelayedProducer producer = new SingleDelayedProducer<>(downstream);
        ToListSubscriber ds = new ToListSubscriber(producer, downstream);

        downstream.add(ds);
        downstream.setProducer(producer);

        return ds;
    }

    public static final class Holder {
        /**
         * One shared instance serves every subscription, since the operator has no fields.
         */
        public static final SingleDelayedOperator<Object> INSTANCE = new SingleDelayedOperator<>();
    }
}
