/*
 * Collects subscriptions in a set guarded by this instance's lock and ends them all together.
 * unsubscribe sets the flag once, detaches the set under the lock, and ends its members outside
 * it. Any later add ends the new subscription at once.
 */
package app.support;

import java.util.Collection;
import java.util.HashSet;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * The subscriptions a view model holds until it is cleared (RxJava's CompositeSubscription, with
 * the fields its callers read). One added after the set is unsubscribed is ended at once.
 */
public final class SubscriptionSet implements Subscription {
    public HashSet<Subscription> subscriptions;
    /**
     * Being volatile lets add and unsubscribe check the flag without taking the lock first.
     */
    public volatile boolean unsubscribed;

    public void add(Subscription subscription) {
        if (subscription.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                // The check is repeated under the lock because unsubscribe may have run since the
                // first check.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<>(4);
                    }
                    subscriptions.add(subscription);
                    return;
                }
            }
        }
        subscription.unsubscribe();
    }

    @Override
    public void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        Collection<Subscription> set;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            set = subscriptions;
            subscriptions = null;
        }
        // This runs outside the lock, so subscription callbacks never run while the monitor is
        // held.
        unsubscribeFromAll(set);
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public static void unsubscribeFromAll(Collection<Subscription> set) {
        if (set == null) {
            return;
        }
        for (Subscription subscription : set) {
            try {
                subscription.unsubscribe();
            } catch (Throwable e) {
                // Fatal errors are rethrown. Others are dropped so one failing subscription does
                // not stop the rest.
                Exceptions.throwIfFatal(e);
            }
        }
    }
}
