/*
 * Exposes a SequentialSubscription created with each wrapper through the Subscription interface,
 * forwarding both the unsubscribed check and unsubscribe to it.
 */
package app.support;

import rx.internal.subscriptions.SequentialSubscription;

public final class SequentialSubscriptionWrapper implements Subscription {
    public final SequentialSubscription subscription = new SequentialSubscription();

    @Override
    public final boolean isUnsubscribed() {
        return this.subscription.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        this.subscription.unsubscribe();
    }
}
