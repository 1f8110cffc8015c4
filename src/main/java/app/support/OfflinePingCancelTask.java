/*
 * Cancels all work tagged for the offline ping sender, along with its dependents, then asks the
 * schedulers to schedule again. The tag is fixed in the constructor.
 */
package app.support;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class OfflinePingCancelTask extends WorkRunnable {

    public final WorkManagerUtil workManagerUtil;

    public final String tag;

    // Cancels every unfinished work with this tag in one transaction, then reschedules.
    @Override
    public final void doWork() {
        WorkDatabase workDatabase = this.workManagerUtil.workDatabase;
        workDatabase.c();
        try {
            WorkSpecDao workSpecDao = workDatabase.v();
            String str = this.tag;
            for (String id : (ArrayList<String>) ((WorkSpecDaoImpl) workSpecDao).getWorkIdsForTag(str)) {
                // Each id is cancelled with its dependent work, so chained work stops too.
                WorkRunnable.cancelWorkAndDependents(this.workManagerUtil, id);
            }
            workDatabase.o();
        } finally {
            // Runs whether or not a cancellation throws. The call at 554 runs only when every id
            // was processed.
            workDatabase.k();
        }
        WorkManagerUtil workManager = this.workManagerUtil;
        // Runs after the database block, so schedulers see the updated state.
        WorkSchedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
    }

    public OfflinePingCancelTask(WorkManagerUtil workManagerUtil) {
        super();
        this.workManagerUtil = workManagerUtil;
        this.tag = "offline_ping_sender_work";
    }
}
