/*
 * Keeps a dispatch queue in step with a lifecycle. On each event it cancels the parent job and
 * disposes the watcher when the owner is destroyed. It pauses the queue while the state is below
 * the watcher's minState. It resumes and drains a paused queue once the state is back at minState
 * or above.
 */
package app.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDispatchObserver implements LifecycleEventObserver {
    public final LifecycleWatcher owner;
    public final kotlinx.coroutines.Job parentJob;

    public LifecycleDispatchObserver(LifecycleWatcher lifecycleWatcher, kotlinx.coroutines.Job parentJob) {
        this.owner = lifecycleWatcher;
        this.parentJob = parentJob;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        LifecycleWatcher lifecycleWatcher = this.owner;
        kotlinx.coroutines.Job job = this.parentJob;
        NullChecks.checkParameter(lifecycleWatcher, "this$0");
        NullChecks.checkParameter(job, "$parentJob");
        Lifecycle.State currentState = lifecycleOwner.getLifecycle().getCurrentState();
        Lifecycle.State state = Lifecycle.State.DESTROYED;
        // Destroyed takes priority: the job is cancelled before the watcher is disposed, and the
        // queue is left untouched.
        if (currentState == state) {
            job.cancel((java.util.concurrent.CancellationException) null);
            lifecycleWatcher.dispose();
        } else {
            if (lifecycleOwner.getLifecycle().getCurrentState().compareTo(lifecycleWatcher.minState) < 0) {
                lifecycleWatcher.dispatchQueue.paused = true;
                return;
            }
            DispatchQueue dispatchQueue = lifecycleWatcher.dispatchQueue;
            if (dispatchQueue.paused) {
                // Resuming is only allowed while the queue is unfinished. A queue that finished
                // while paused makes this event throw IllegalStateException.
                if (!dispatchQueue.finished) {
                    dispatchQueue.paused = false;
                    dispatchQueue.drain();
                    return;
                }
                throw new IllegalStateException("Cannot resume a finished dispatcher".toString());
            }
        }
    }
}
