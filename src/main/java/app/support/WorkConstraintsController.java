/*
 * Checks whether a work spec is blocked by any of seven constraint trackers, and keeps those
 * trackers pointed at the current set of work spec ids. replaceWorkIds detaches each tracker from
 * this controller, hands it the new ids and reattaches it. clearTrackedWork empties the id sets
 * and stops state tracking that has no listeners left. canScheduleWork reads each tracker's cached
 * state. All three methods run under one lock, so they never interleave.
 */
package app.support;

import android.content.Context;

import java.util.Collection;

/**
 * Manages a collection of {@link ConstraintTracker}s.
 */
public final class WorkConstraintsController implements ConstraintTracker.ConstraintListener {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        WorkLogger.createTag("WorkConstraintsTracker");
    }

    public final ConstraintTracker<?>[] trackers;
    public final Object lock;

    public WorkConstraintsController(Context context,
                                    AppMarker appMarker,
                                    WorkConstraintsCallback callback) {
        // The trackers get the application context, which outlives any activity passed in.
        Context appContext = context.getApplicationContext();

        this.callback = callback;
        // Array order is the order canScheduleWork checks them in, and it returns at the first
        // blocking tracker.
        this.trackers = new ConstraintTracker<?>[] {
                new ChargingController(appContext, appMarker),
                new BatteryNotLowController(appContext, appMarker),
                new ProxyButtonRule(appContext, appMarker),
                new ConnectedNetworkController(appContext, appMarker),
                new StorageNotLowController(appContext, appMarker),
                new NotRoamingConstraintController(appContext, appMarker),
                new NetworkMeteredController(appContext, appMarker)
        };

        this.lock = new Object();
    }

    /**
     * Determines if a given workSpec can be scheduled or not based on it's constraints at the
     * current point in time.
     *
     * @param workSpecId The workSpecId
     * @return {@code true} if constraints are met at a given point in time.
     */
    public final boolean canScheduleWork(String workSpecId) {
        // Returns false as soon as a tracker has a non-null state that isValueMatching accepts and
        // that tracker lists workSpecId. A null state never blocks, and an id no tracker lists is
        // always schedulable.
        synchronized (lock) {
            for (ConstraintTracker tracker : trackers) {
                Object value = tracker.state;
                if (value != null && tracker.isValueMatching(value)) {
                    if (tracker.matchingWorkSpecIds.contains(workSpecId)) {
                        WorkLogger logger = WorkLogger.getInstance();
                        String.format("Work %s constrained by %s", workSpecId, tracker.getClass().getSimpleName());
                        logger.debug();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Replaces all the new workSpecIds to monitor for constraints.
     *
     * @param workSpecIds The new work spec ids to monitor.
     */
    public final void replaceWorkIds(Collection workSpecIds) {
        synchronized (lock) {
            // Detach pass: each tracker that had a controller gets it cleared and is notified with
            // null before its ids change.
            for (ConstraintTracker tracker : trackers) {
                if (tracker.controller != null) {
                    tracker.controller = null;
                    tracker.notifyListener(null, tracker.state);
                }
            }
            // Every tracker, attached or not, receives the same new id collection.
            for (ConstraintTracker<?> tracker : trackers) {
                tracker.updateConstraints(workSpecIds);
            }
            // Reattach pass: each tracker is pointed back at this controller and notified with its
            // current state, now against the new ids.
            for (ConstraintTracker tracker : trackers) {
                if (tracker.controller != this) {
                    tracker.controller = this;
                    tracker.notifyListener(this, tracker.state);
                }
            }
        }
    }

    /**
     * Resets all the trackers to not monitor any work spec.
     */
    public final void clearTrackedWork() {
        synchronized (lock) {
            for (ConstraintTracker tracker : trackers) {
                // Trackers that already hold no ids are skipped, so their state listeners are left
                // untouched.
                if (!tracker.matchingWorkSpecIds.isEmpty()) {
                    tracker.matchingWorkSpecIds.clear();
                    ConstraintStateTracker stateTracker = tracker.stateTracker;
                    synchronized (stateTracker.lock) {
                        // Removes this tracker from the state tracker's listeners and stops
                        // tracking only when it was the last one. The state tracker's own lock is
                        // taken while this controller's lock is held.
                        if (stateTracker.listeners.remove(tracker) && stateTracker.listeners.isEmpty()) {
                            stateTracker.stopTracking();
                        }
                    }
                }
            }
        }
    }

    public final WorkConstraintsCallback callback;
}
