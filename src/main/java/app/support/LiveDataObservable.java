/*
 * Room-style LiveData whose value is recomputed whenever its watched tables are invalidated. The
 * table observer hops to the main thread and runs notifyRunnable. notifyRunnable marks the data
 * pending and, if c_3 is above zero, schedules refreshRunnable. refreshRunnable runs computeFn and
 * publishes the result through i. g and h add and remove this instance in the container set.
 */
package app.support;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData implementation that closely works with {@link TableInvalidationTracker} to
 * compute the query results based on the observed tables.
 *
 * @param <T> The return type depends on the query.
 */
public final class LiveDataObservable<T> extends LiveData<T> {
    /**
     * Starts true so that the first refresh computes even before any invalidation arrives.
     */
    public final AtomicBoolean mPending = new AtomicBoolean(true);
    /**
     * Works as a lock so that only one thread runs computeFn at a time. A refresh that fails to
     * take it exits and leaves the work to the holder.
     */
    public final AtomicBoolean mComputing = new AtomicBoolean(false);
    /**
     * Guards the observer registration so that it happens once, lazily, on the first refresh.
     */
    public final AtomicBoolean mRegisteredObserver = new AtomicBoolean(false);
    public final RoomDatabase database;
    public final boolean inTransaction;
    public final Callable<T> computeFn;
    public final InvalidationLiveDataContainer mContainer;
    public final TableInvalidationTracker.TableObserver observer;
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            boolean computed;
            if (mRegisteredObserver.compareAndSet(false, true)) {
                TableInvalidationTracker tracker = database.e_3;
                tracker.addObserver(new TableInvalidationTracker.WeakTableObserver(tracker, observer));
            }
            do {
                computed = false;
                if (mComputing.compareAndSet(false, true)) {
                    T value = null;
                    try {
                        // Keeps computing while invalidations arrive mid-computation. For example,
                        // two invalidations during one call cause one more call, and only the last
                        // value is passed to i.
                        while (mPending.compareAndSet(true, false)) {
                            try {
                                value = computeFn.call();
                                computed = true;
                            } catch (Exception e) {
                                // The computeFn failure is rethrown unchecked; the finally block
                                // still releases the compute lock.
                                throw new RuntimeException("Exception while computing database"
                                        + " live data.", e);
                            }
                        }
                        // When mPending was already false, nothing is computed and no value is
                        // published.
                        if (computed) {
                            i(value);
                        }
                    } finally {
                        // release compute lock
                        mComputing.set(false);
                    }
                }
                // recheck the pending flag after releasing the compute lock
            } while (computed && mPending.get());
        }
    };

    public final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            final boolean isActive = c_3 > 0;
            // Only the false-to-true change schedules work, so a burst of invalidations queues one
            // refresh. When inactive, pending stays true so the next g computes it.
            if (mPending.compareAndSet(false, true)) {
                if (isActive) {
                    final Executor executor;
                    // Transactional queries run on database.c and the rest on database.b, matching
                    // the choice in g.
                    if (inTransaction) {
                        executor = database.c;
                    } else {
                        executor = database.b;
                    }
                    executor.execute(refreshRunnable);
                }
            }
        }
    };

    @SuppressLint("RestrictedApi")
    public LiveDataObservable(RoomDatabase database, InvalidationLiveDataContainer container,
                       boolean inTransaction, Callable<T> computeFn,
                       String[] tableNames) {
        this.database = database;
        mContainer = container;
        this.inTransaction = inTransaction;
        this.computeFn = computeFn;
        observer = new TableInvalidationTracker.TableObserver(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
                final AppTaskExecutor taskExecutor = AppTaskExecutor.getInstance();
                // notifyRunnable always runs on the main thread: directly when already there,
                // otherwise by posting.
                if (taskExecutor.isMainThread()) {
                    notifyRunnable.run();
                } else {
                    taskExecutor.postToMainThread(notifyRunnable);
                }
            }
        };
    }

    /**
     * g adds this instance to the container set and then schedules a refresh. The refresh
     * recomputes only if mPending is set, for example on the first activation.
     */
    @Override
    public final void g() {
        ((Set) mContainer.a).add(this);

        final Executor executor;
        if (inTransaction) {
            executor = database.c;
        } else {
            executor = database.b;
        }
        executor.execute(refreshRunnable);
    }

    /**
     * h only removes this instance from the container set; the table observer stays registered and
     * pending state is kept.
     */
    @Override
    public final void h() {
        ((Set) mContainer.a).remove(this);
    }

}
