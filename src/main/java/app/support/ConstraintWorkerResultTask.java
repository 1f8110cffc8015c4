/*
 * Runnable that runs while holding the worker's b monitor. If the worker's c flag is set, it
 * completes d with a new ListenableWorker.a_2.b result; otherwise it passes the given future to
 * d.j.
 */
package app.support;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintWorkerResultTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final com.google.common.util.concurrent.ListenableFuture future;

    @Override
    public final void run() {
        // Holding the monitor makes the read of c and the update of d one step for any other code
        // that also synchronizes on b.
        synchronized (((ConstraintTrackingWorker) this.worker).b) {
            if (((ConstraintTrackingWorker) this.worker).c) {
                ((ConstraintTrackingWorker) this.worker).d.h(new ListenableWorker.a_2.b());
            } else {
                ((ConstraintTrackingWorker) this.worker).d.j(this.future);
            }
        }
    }

    public ConstraintWorkerResultTask(ConstraintTrackingWorker constraintTrackingWorker, com.google.common.util.concurrent.ListenableFuture listenableFuture) {
        this.worker = constraintTrackingWorker;
        this.future = listenableFuture;
    }
}
