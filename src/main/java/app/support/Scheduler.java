package app.support;

import rx.Subscription;
import rx.internal.schedulers.SchedulerWhen;

/**
 * Abstract base class for defining Schedulers and implementing common functionality.
 */
public abstract class Scheduler {

    /**
     * Returns a {@link SchedulerWhen} proxy for this scheduler, driven by the given selection function.
     *
     * @param selection Function that chooses how scheduled work is run.
     * @return the proxy scheduler
     */
    public <S extends Scheduler & Subscription> S when(ResultCallback7<EventStream<EventStream<ProxyHolder>>, ProxyHolder> selection) {
        // Unchecked cast: nothing checks that the proxy really is the S the caller asked for.
        return (S) new SchedulerWhen(selection, this);
    }

    /**
     * Gets the current time in milliseconds, per the clock of this Scheduler.
     * Override this method to specify a different clock.
     *
     * @return the current time in milliseconds
     */
    public long now() {
        // Wall-clock time can jump when the system clock changes.
        return System.currentTimeMillis();
    }


    /**
     * Creates a {@link Worker2} for scheduling actions.
     *
     * @return a Worker for scheduling actions
     */
    public abstract Worker2 createWorker();


    /**
     * A worker is itself a Subscription.
     */
    public abstract static class Worker2 implements Subscription {

        public abstract Subscription scheduleAction(Callback4 action);
    }
}
