/*
 * Inner observer for one source of a zip over Singles. Each instance writes its value into its own
 * slot of a shared results array and decrements a shared pending counter. The source that brings
 * the counter to zero runs the zipper and emits the result downstream. A shared errored flag lets
 * only the first error reach downstream.
 */
package app.support;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZipSingleObserver extends ResultSubscriber<Object> {
    public final SingleZipOnSubscribe function;
    public final AtomicBoolean errored;
    public final int index;
    public final Object[] results;
    public final ResultSubscriber downstream;
    public final AtomicInteger pending;

    public ZipSingleObserver(SingleZipOnSubscribe function, Object[] results, int index, AtomicInteger pending, ResultSubscriber downstream, AtomicBoolean errored) {
        super();
        this.function = function;
        this.results = results;
        this.index = index;
        this.pending = pending;
        this.downstream = downstream;
        this.errored = errored;
    }

    @Override
    public final void onError(Throwable e) {
        // Only the first failing source wins the compare-and-set. Every later error, including one
        // from the zipper, goes to RxPlugins.reportUnhandledError.
        if (this.errored.compareAndSet(false, true)) {
            this.downstream.onError(e);
        } else {
            RxPlugins.reportUnhandledError(e);
        }

    }

    @Override
    public final void onSuccess(Object value) {
        // Example: if pending starts at 3, the first two successes take it to 2 and 1. The third
        // success takes it to 0 and zips all three slots.
        this.results[this.index] = value;
        // Once every source has delivered, combine the results
        if (this.pending.decrementAndGet() == 0) {

            Object zipped;
            try {
                zipped = this.function.downstream.call(this.results);
            } catch (Throwable e) {
                // Fatal throwables are rethrown here; anything else is routed through onError like
                // a source failure.
                CoreHelpers.rethrowFatal(e);
                this.onError(e);
                return;
            }

            this.downstream.onSuccess(zipped);
        }

    }
}
