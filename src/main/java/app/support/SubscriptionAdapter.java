/*
 * Adapts a single-value subscribe action to a stream: each subscriber is wrapped in a
 * SingleSubscriberWrapper, and the action receives the wrapper.
 */
package app.support;

public final class SubscriptionAdapter<T> implements StreamSource.OnSubscribe {
    public final SingleSource.OnSubscribe<T> action;

    public SubscriptionAdapter(SingleSource.OnSubscribe<T> onSubscribe) {
        this.action = onSubscribe;
    }

    @Override
    public final void call(Object obj) {
        DownstreamSubscriber downstreamSubscriber = (DownstreamSubscriber) obj;
        SingleSubscriberWrapper singleSubscriberWrapper = new SingleSubscriberWrapper<>(downstreamSubscriber);
        // The wrapper is added before the action runs, so it is already registered even if the
        // action finishes synchronously.
        downstreamSubscriber.add(singleSubscriberWrapper);
        this.action.call(singleSubscriberWrapper);
    }
}
