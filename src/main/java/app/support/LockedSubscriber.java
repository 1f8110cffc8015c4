/*
 * Handles an arriving subscription: it records it in the owner's current group, ties a disconnect
 * action to the downstream subscriber, and subscribes the owner's source through a forwarding
 * subscriber. It then releases the owner's lock and clears the shared running flag.
 */
package app.support;

import rx.Subscription;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LockedSubscriber implements CallAction {
    public final PublishOnSubscribe owner;
    public final DownstreamSubscriber subscriptions;
    public final AtomicBoolean running;

    public LockedSubscriber(PublishOnSubscribe owner, DownstreamSubscriber subscriptions, AtomicBoolean running) {
        this.owner = owner;
        this.subscriptions = subscriptions;
        this.running = running;
    }

    @Override
    public final void call(Object value) {
        Subscription subscription = (Subscription) value;

        try {
            this.owner.currentSubject.add(subscription);
            PublishOnSubscribe owner = this.owner;
            DownstreamSubscriber subscriber = this.subscriptions;
            SubscriptionGroup subject = owner.currentSubject;
            DisconnectAction disconnect = new DisconnectAction(owner, subject);
            subscriber.add(new ActionSubscription(disconnect));
            owner.source.subscribe(new ForwardingSubscriber(owner, subscriber, subscriber, subject));
        } finally {
            this.owner.lock.unlock();
            this.running.set(false);
        }

    }
}
