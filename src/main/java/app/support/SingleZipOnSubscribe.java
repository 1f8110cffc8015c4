/*
 * Subscribes one ZipSingleObserver to each source. The observers share a values array, a countdown
 * of outstanding sources, a failure flag and the downstream subscriber, and each gets its own
 * index into values. Zipping zero sources reports NoSuchElementException at once.
 */
package app.support;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SingleZipOnSubscribe implements Observable2.OnSubscribe {
    public final Observable2[] sources;
    public final ZipFunction zipper;

    public SingleZipOnSubscribe(Observable2[] sources, Func2Adapter2 zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public final void call(Object obj) {
        SingleResultSubscriber subscriber = (SingleResultSubscriber) obj;
        Observable2[] sourceArray = this.sources;
        int length = sourceArray.length;
        int i = 0;
        if (length == 0) {
            subscriber.onError(new NoSuchElementException("Can't zip 0 Singles."));
            return;
        }
        AtomicInteger remaining = new AtomicInteger(length);
        AtomicBoolean failed = new AtomicBoolean();
        Object[] values = new Object[length];
        SubscriptionGroup group = new SubscriptionGroup();
        subscriber.add(group);
        // Sources are subscribed in array order. The loop stops before the next source once the
        // group is unsubscribed or a failure has been flagged.
        while (i < length && !group.unsubscribed && !failed.get()) {
            int next = i + 1;
            ZipSingleObserver zipSingleObserver = new ZipSingleObserver(this, values, i, remaining, subscriber, failed);
            group.add(zipSingleObserver);
            // This second check comes after the observer joins the group and before it subscribes,
            // so this source is skipped if either condition is now set.
            if (group.unsubscribed || failed.get()) {
                return;
            }
            sourceArray[i].subscribe(zipSingleObserver);
            i = next;
        }
    }
}
