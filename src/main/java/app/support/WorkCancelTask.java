/*
 * Cancels one work item and its dependents inside a single database transaction, then reschedules
 * the remaining work.
 */
package app.support;

import androidx.room.RoomDatabase;

import java.util.UUID;

public final class WorkCancelTask extends WorkRunnable {
    public final WorkManagerUtil workDatabase;
    public final UUID workId;

    public WorkCancelTask(WorkManagerUtil workManager, UUID workId) {
        super();
        this.workDatabase = workManager;
        this.workId = workId;
    }

    @Override
    public final void doWork() {
        RoomDatabase database = this.workDatabase.database;

        database.beginTransaction();
        try {
            WorkRunnable.cancelWorkAndDependents(this.workDatabase, this.workId.toString());
            database.setTransactionSuccessful();
        }
        catch(Throwable t) {
            // Ending the transaction without setTransactionSuccessful rolls it back; the throwable
            // is then rethrown.
            database.endTransaction();
            throw t;
        }

        database.endTransaction();

        // Scheduling runs only after the transaction has committed without an exception, so the
        // schedulers see the cancellation.
        WorkScheduler.schedule(this.workDatabase.configuration, this.workDatabase.database, this.workDatabase.schedulers);
    }
}
