package app.support;

import android.os.HandlerThread;

import com.facebook.bolts.CancellationTokenSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

import java.util.Arrays;

/**
 * The actions of DispatchRunnable3 that nothing in the app creates, moved out of it: copies of
 * library-private lambdas (Room's invalidation tracker reset of an observed table, the Facebook
 * SDK's bolts cancellation). The served libraries hold them (private there), so this file stays out
 * of the build (README).
 */
public final class DispatchRunnable3LibraryCopies implements Runnable {
    public final int action;
    public final Object target;

    public DispatchRunnable3LibraryCopies(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ObservedState state = (ObservedState) this.target;
                // Locks state and then tracker. Code taking both locks elsewhere has to use this
                // same order to avoid deadlock.
                synchronized (state) {
                    state.pending = false;
                    ObservedState.Tracker tracker = state.tracker;
                    synchronized (tracker) {
                        // Clears every flag and marks the tracker invalidated, together with
                        // resetting pending.
                        Arrays.fill(tracker.flags, false);
                        tracker.invalidated = true;
                    }
                }
                return;
            case 1:
                CancellationTokenSource.a((CancellationTokenSource) this.target);
                return;
        }
    }
}
