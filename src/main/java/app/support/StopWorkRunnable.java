/*
 * Stops the work for one spec id through the processor, either forcefully or normally, between
 * calls on the work database that bracket the whole step. For a normal stop of work the processor
 * is not tracking, a stored RUNNING state is moved back to ENQUEUED before stopWork is called. The
 * stop result is only used for logging.
 */
package app.support;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable implements Runnable {
    public final boolean stopForcefully;
    public final String workSpecId;
    public final WorkManagerUtil workManagerImpl;

    static {
        WorkLogger.createTag("StopWorkRunnable");
    }

    public StopWorkRunnable(WorkManagerUtil workManagerImpl2, String str, boolean z) {
        this.workManagerImpl = workManagerImpl2;
        this.workSpecId = str;
        this.stopForcefully = z;
    }

    public final void run() {
        boolean stopForcefully2;
        WorkManagerUtil workManagerImpl2 = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl2.workDatabase;
        WorkProcessor processor = workManagerImpl2.processor;
        WorkSpecStore workSpecStore = workDatabase.v();
        // c() runs before the try and k() runs in the finally block, so k() follows even if
        // stopping throws. o() runs only after the body completes.
        workDatabase.c();
        try {
            boolean containsKey;
            // The processor's map is read under its lock, before either stop call is made.
            synchronized (processor.lock) {
                containsKey = processor.workMap.containsKey(this.workSpecId);
            }
            if (this.stopForcefully) {
                stopForcefully2 = this.workManagerImpl.processor.stopWorkForcefully(this.workSpecId);
            } else {
                // Only untracked work has its stored state reset: RUNNING becomes ENQUEUED, and
                // any other state is left unchanged.
                if (!containsKey) {
                    WorkSpecStoreImpl workSpecStoreImpl = (WorkSpecStoreImpl) workSpecStore;
                    if (workSpecStoreImpl.getState(this.workSpecId) == WorkInfo.State.RUNNING) {
                        workSpecStoreImpl.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
                    }
                }
                stopForcefully2 = this.workManagerImpl.processor.stopWork(this.workSpecId);
            }
            WorkLogger logger = WorkLogger.getInstance();
            String.format("StopWorkRunnable for %s; Processor.stopWork = %s", new Object[]{this.workSpecId, Boolean.valueOf(stopForcefully2)});
            logger.debug();
            workDatabase.o();
        } finally {
            workDatabase.k();
        }
    }
}
