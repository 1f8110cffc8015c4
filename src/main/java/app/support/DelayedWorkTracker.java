/*
 * Holds a scheduler and a clock supplied by the caller, plus a runnable map that starts empty;
 * loading the class calls WorkLogger.createTag once.
 */
package app.support;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int UNSET = 0;
    public final sj1 scheduler;
    public final iy4 clock;
    public final HashMap runnables;

    static {
        WorkLogger.createTag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(sj1 scheduler, iy4 clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap();
    }
}
