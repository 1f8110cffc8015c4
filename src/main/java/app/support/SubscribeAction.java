/*
 * Adapts a single-value source to a subscriber-based observable: each subscription wraps the
 * subscriber in an observer, adds that observer to the subscriber, and then subscribes it to the
 * source.
 */
package app.support;

public final class SubscribeAction<T> implements Observable2.OnSubscribe {
    public final SingleSource<T> source;

    public SubscribeAction(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public final void call(Object value) {
        Subscriber subscriber = (Subscriber) value;
        SubscriberObserver observer = new SubscriberObserver(subscriber);
        subscriber.add(observer);
        this.source.subscribe(observer);
    }
}
