/*
 * Runnable that logs a debug message and then hands one work item to the tracker's scheduler.
 */
package app.support;

public final class WorkScheduleRunnable implements Runnable {
    public final PendingWorkTracker processor;
    public final WorkItem workSpec;

    public WorkScheduleRunnable(PendingWorkTracker tracker, WorkItem workSpec) {
        this.processor = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        WorkLogger logger2 = WorkLogger.getInstance();
        String.format("Scheduling work %s", this.workSpec.id);
        logger2.debug();
        // The item is scheduled on every run, so running this twice schedules it twice.
        this.processor.scheduler.schedule(this.workSpec);
    }
}
