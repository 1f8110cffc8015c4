/*
 * Stores a progress update for one work id inside a transaction on the owner's work database, then
 * completes the given future. The progress row is written only when the work spec is RUNNING;
 * otherwise a warning is logged and the future still completes with null. A missing work spec or
 * any failure goes to the future as an exception, and the outer transaction then ends without
 * being marked successful.
 */
package app.support;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

public final class SetProgressRunnable implements Runnable {
    public final ProgressUpdater owner;
    public final UUID workId;
    public final Data inputData;
    public final SettableFuture future;

    public SetProgressRunnable(ProgressUpdater owner, UUID workId, Data inputData, SettableFuture future) {
        this.owner = owner;
        this.workId = workId;
        this.inputData = inputData;
        this.future = future;
    }

    @Override
    public void run() {
        final String string = this.workId.toString();
        final WorkLogger logger = WorkLogger.getInstance();
        final int tag = ProgressUpdater.TAG;
        String.format("Updating progress for %s (%s)", this.workId, this.inputData);
        logger.debug();
        // Each path below ends this transaction exactly once: at the end of run, or in the nested
        // catch before rethrowing.
        this.owner.workDatabase.beginTransaction();
        try {
            final WorkSpecEntry workSpec = ((WorkSpecStore) this.owner.workDatabase.workSpecDao()).getWorkSpec(string);
            // Thrown inside the try, so it reaches the caller through the future instead of
            // escaping run.
            if (workSpec == null) {
                throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
            }
            if (workSpec.state == WorkInfo.State.RUNNING) {
                final WorkRequestParams params = new WorkRequestParams(string, this.inputData);
                final WorkProgressStore progressStore = (WorkProgressStore) this.owner.workDatabase.workProgressDao();
                progressStore.database.assertNotSuspendingTransaction();
                // The insert runs in its own transaction on the progress store's database and is
                // marked successful only if insert returns.
                progressStore.database.beginTransaction();
                try {
                    progressStore.insertionAdapter.insert(params);
                    progressStore.database.setTransactionSuccessful();
                } finally {
                    progressStore.database.endTransaction();
                }
            } else {
                final WorkLogger warningLogger = WorkLogger.getInstance();
                String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", string);
                warningLogger.warning();
            }
            // The future completes before the outer transaction is marked successful and ended.
            this.future.set(null);
            this.owner.workDatabase.setTransactionSuccessful();
        } catch (Throwable t) {
            try {
                final WorkLogger errorLogger = WorkLogger.getInstance();
                final int errorTag = ProgressUpdater.TAG;
                errorLogger.error(t);
                this.future.setException(t);
            } catch (Throwable t1) {
                this.owner.workDatabase.endTransaction();
                throw t1;
            }
        }
        this.owner.workDatabase.endTransaction();
    }
}
