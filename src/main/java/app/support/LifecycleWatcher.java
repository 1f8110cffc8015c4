/*
 * Links a dispatch queue to a lifecycle through an observer built from this watcher and a parent
 * job. The constructor registers that observer unless the lifecycle is already DESTROYED. In that
 * case it cancels the job and disposes at once. dispose detaches the observer, sets the queue's
 * flag and calls its method.
 */
package app.support;

import androidx.lifecycle.Lifecycle;

public final class LifecycleWatcher {
    public final DispatchQueue dispatchQueue;
    public final LifecycleDispatchObserver observer;
    public final Lifecycle lifecycle;
    public final Lifecycle.State minState;

    public LifecycleWatcher(Lifecycle lifecycle, Lifecycle.State minState, DispatchQueue dispatchQueue, kotlinx.coroutines.Job parentJob) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(minState, "minState");
        Intrinsics.checkNotNullParameter(dispatchQueue, "dispatchQueue");
        this.lifecycle = lifecycle;
        this.minState = minState;
        this.dispatchQueue = dispatchQueue;
        // The observer is created before the state check so that dispose has an observer to pass
        // to the lifecycle even on the early exit.
        LifecycleDispatchObserver lifecycleDispatchObserver = new LifecycleDispatchObserver(this, parentJob);
        this.observer = lifecycleDispatchObserver;
        // On a destroyed lifecycle the job is cancelled with no cause and the observer is never
        // added.
        if (lifecycle.b() == Lifecycle.State.DESTROYED) {
            parentJob.cancel((java.util.concurrent.CancellationException) null);
            dispose();
            return;
        }
        lifecycle.a(lifecycleDispatchObserver);
    }

    public final void dispose() {
        // The observer is detached first, before the queue's flag is set and its method run.
        this.lifecycle.c(this.observer);
        DispatchQueue dispatchQueue = this.dispatchQueue;
        dispatchQueue.b = true;
        dispatchQueue.a();
    }
}
