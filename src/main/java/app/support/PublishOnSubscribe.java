/*
 * Connects subscribers to a shared source one at a time under a single lock and counts every
 * subscription. The subscriber that brings the count to one is wrapped in a LockedSubscriber and
 * attached to the source. Each later subscriber gets a DisconnectAction for the current
 * SubscriptionGroup added to its subscription and is subscribed directly through a
 * ForwardingSubscriber.
 */
package app.support;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import rx.internal.operators.OperatorPublish;

public final class PublishOnSubscribe<T> implements ReactiveSource.SubscribeHandler {
    public final BaseSingleOperator<? extends T> source;
    public final ReentrantLock lock;
    public final AtomicInteger subscriberCount;
    public volatile SubscriptionGroup currentSubject;

    public PublishOnSubscribe(OperatorPublish operatorPublish) {
        this.currentSubject = new SubscriptionGroup();
        this.subscriberCount = new AtomicInteger(0);
        this.lock = new ReentrantLock();
        this.source = operatorPublish;
    }

    @Override
    public final void call(Object object) {
        DownstreamSubscriber downstreamSubscriber = (DownstreamSubscriber) object;
        PublishOnSubscribe.this.lock.lock();
        if (subscriberCount.incrementAndGet() == 1) {
            final AtomicBoolean shouldUnlock = new AtomicBoolean(true);
            try {
                source.attachSubscriber(
                        new LockedSubscriber(PublishOnSubscribe.this, downstreamSubscriber,
                                shouldUnlock));
            } finally {
                // The flag is shared with the LockedSubscriber; the lock is released here only if
                // the flag is still true when attaching returns or throws.
                if (shouldUnlock.get()) {
                    lock.unlock();
                }
            }
        } else {
            try {
                // One snapshot of the volatile group is used for both the disconnect action and
                // the forwarding subscriber, so both refer to the same group.
                final SubscriptionGroup subject = currentSubject;

                final DisconnectAction disconnect =
                        new DisconnectAction(PublishOnSubscribe.this, subject);

                downstreamSubscriber.add(
                        new ActionSubscription(disconnect));

                source.subscribeDirect(new ForwardingSubscriber(PublishOnSubscribe.this,

                        downstreamSubscriber, downstreamSubscriber, subject));
            } finally {
                lock.unlock();
            }
        }

    }
}
