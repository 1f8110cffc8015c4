/*
 * Runs one deferred callback chosen by kind on a single target object. Kind 0 notifies a result
 * task's listeners: success listeners get the value when it is non-null, otherwise failure
 * listeners get the error. When there are no failure listeners, the error is logged once instead.
 * Kinds 1 and 2 pass the target to static library helpers, and any other kind does nothing.
 */
package app.support;

import com.airbnb.lottie.LottieListener;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The parts of TaskRunnable6 that copy library-private callbacks: Lottie's task listener
 * notification, FirebaseInstallations' and firebase-perf's AppStartTrace lambdas. The served
 * libraries hold them (private there) and nothing in the app posts these kinds, so this file stays
 * out of the build (README).
 */
public final class TaskRunnable6LibraryCopies implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public TaskRunnable6LibraryCopies(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultTask task = (ResultTask) this.target;
                TaskResult taskResult = task.result;
                // With no result set yet, no listener is called.
                if (taskResult != null) {
                    Object result = taskResult.value;
                    if (result != null) {
                        synchronized (task) {
                            // Iterates over a copy taken under the task's lock, so a listener that
                            // adds or removes listeners during onResult does not break the
                            // iteration.
                            Iterator it = new ArrayList(task.successListeners).iterator();
                            while (it.hasNext()) {
                                ((LottieListener) it.next()).onResult(result);
                            }
                        }
                    } else {
                        // A null value sends the task down the failure path with the stored error.
                        Throwable exception = taskResult.error;
                        synchronized (task) {
                            ArrayList arrayList = new ArrayList(task.failureListeners);
                            if (arrayList.isEmpty()) {
                                LottieLogger.logOnce("Lottie encountered an error but no failure listener was added:", exception);
                            } else {
                                Iterator<LottieListener> listenerIterator = arrayList.iterator();
                                while (listenerIterator.hasNext()) {
                                    listenerIterator.next().onResult(exception);
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                FirebaseInstallations.b((FirebaseInstallations) this.target);
                return;
            case 2:
                AppStartTrace.a((AppStartTrace) this.target);
                return;
            // Unknown kinds are ignored without error.
            default:
        }
    }
}
