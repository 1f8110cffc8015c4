/*
 * A base class for subscribers that get one value or one error. Adding, unsubscribing and the
 * unsubscribed check all go to a single internal CompositeSubscription, so this object's state is
 * that composite's flag.
 */
package app.support;

import rx.Subscription;

public abstract class Subscriber<T> implements Subscription {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public abstract void onError(Throwable throwable);

    public abstract void onSuccess(T value);

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.unsubscribed;
    }

    public final void add(Subscription subscription) {
        this.subscriptions.add3(subscription);
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }
}
