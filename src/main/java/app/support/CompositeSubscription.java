/*
 * Groups RxJava subscriptions so they can be cancelled together. The list is created lazily and
 * guarded by the object's monitor. The volatile flag lets add3 and unsubscribe skip the lock once
 * everything is cancelled. After unsubscribe the list is dropped, and any later addition is
 * cancelled at once instead of being stored.
 */
package app.support;

import rx.Subscription;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

public final class CompositeSubscription implements Subscription {
    public LinkedList subscriptions;
    public volatile boolean unsubscribed;

    /**
     * Leaves the list null; add3 creates it on first use.
     */
    public CompositeSubscription() {
    }

    public CompositeSubscription(final Subscription... subscriptions) {
        this.subscriptions = new LinkedList<Subscription>(Arrays.asList(subscriptions));
    }

    public CompositeSubscription(final Subscription sub) {
        subscriptions = new LinkedList<>();
        subscriptions.add(sub);
    }

    /**
     * A subscription that is already cancelled is ignored. The flag is checked again inside the
     * lock because unsubscribe may run between the first check and acquiring the lock.
     */
    public final void add3(final Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    LinkedList subs = subscriptions;
                    if (subs == null) {
                        subs = new LinkedList();
                        subscriptions = subs;
                    }
                    subs.add(s);
                    return;
                }
            }
        }
        // Reached when this group is already cancelled, so the newcomer is cancelled rather than
        // kept.
        s.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public final void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        Collection<Subscription> subscriptions = null;
        // The list is detached under the lock but cancelled outside it, so child unsubscribe calls
        // run without holding this monitor.
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            subscriptions = this.subscriptions;
            this.subscriptions = null;
        }
        if (subscriptions == null) {
            return;
        }

        // One failing child does not stop the rest. Errors are collected and thrown together after
        // every child has been tried.
        ArrayList<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        // Does nothing while es is still null, meaning no child threw.
        rx.exceptions.Exceptions.throwIfAny(es);
    }
}
