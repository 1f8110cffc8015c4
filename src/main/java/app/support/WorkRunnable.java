/*
 * Base task that runs a subclass's doWork and records the outcome in operation: SUCCESS, or a
 * Failure holding whatever was thrown. A static helper cancels a work spec with all of its
 * dependents. It marks unfinished ones CANCELLED, tells the processor to drop the given id, and
 * asks each scheduler to cancel it.
 */
package app.support;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;

public abstract class WorkRunnable implements Runnable {
    public final StateHolder operation = new StateHolder();

    public static void cancelWorkAndDependents(WorkManagerUtil workManagerImpl, String workSpecId) {
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        WorkSpecDao workSpecDao = workDatabase.v();
        DependencyDao dependencyDao = workDatabase.q();
        LinkedList linkedList = new LinkedList();
        linkedList.add(workSpecId);
        // Walks outward from workSpecId level by level: each id's dependents, as returned by a,
        // join the queue.
        while (!linkedList.isEmpty()) {
            String id = (String) linkedList.remove();
            WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
            WorkInfo.State state = workSpecDaoImpl.h(id);
            // An id whose state from h is SUCCEEDED or FAILED keeps that state; any other state is
            // passed with CANCELLED to r.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDaoImpl.r(WorkInfo.State.CANCELLED, id);
            }
            linkedList.addAll(((DependencyDaoImpl) dependencyDao).a(id));
        }
        Processor processor = workManagerImpl.processor;
        // Under lock p, the id is added to j, then removed from f or, failing that, from g.
        synchronized (processor.p) {
            WorkLogger logger = WorkLogger.getInstance();
            int ignored = Processor.r;
            String.format("Processor cancelling %s", workSpecId);
            logger.debug();
            processor.j.add(workSpecId);
            WorkerTask workerTask = (WorkerTask) processor.f.remove(workSpecId);
            boolean wasForeground = workerTask != null;
            if (workerTask == null) {
                workerTask = (WorkerTask) processor.g.remove(workSpecId);
            }
            // Called even when neither map held the id, in which case it receives null.
            Processor.b(workSpecId, workerTask);
            // f() runs only when the entry came from f.
            if (wasForeground) {
                processor.f();
            }
        }
        // Only the original id goes to the schedulers, not the dependents found above.
        for (SchedulerListener schedulerListener : workManagerImpl.schedulers) {
            schedulerListener.cancel(workSpecId);
        }
    }

    public abstract void doWork();

    @Override // java.lang.Runnable
    public final void run() {
        try {
            doWork();
            // SUCCESS is set only when doWork returns normally. Any Throwable, including Errors,
            // is caught and stored instead of propagating.
            this.operation.setState(OperationResult.SUCCESS);
        } catch (Throwable th) {
            this.operation.setState(new OperationResult.State.Failure(th));
        }
    }
}
