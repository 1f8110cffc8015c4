package app.support;

import android.os.HandlerThread;

import com.facebook.bolts.CancellationTokenSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

import java.util.Arrays;

/**
 * One Runnable class serves several unrelated tasks, picked by action. target must be the type
 * that case casts to, or the cast throws ClassCastException. Any action outside 0 to 5 falls to
 * the default case.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int action;
    public final Object target;

    public DispatchRunnable3(Object obj, int action) {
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
            case 2:
                ((HandlerThread) this.target).quit();
                return;
            case 3:
                AppStartTrace.c((AppStartTrace) this.target);
                return;
            case 4:
                ProfileRepo profileRepo = (ProfileRepo) this.target;
                Intrinsics.f(profileRepo, "this$0");
                // The profile is read from the database on whichever thread runs this.
                profileRepo.setProfileData(profileRepo.db.profileDao().getProfile());
                return;
            case 5:
                RecordedMessageActionsFragment recordedMessageActionsFragment = (RecordedMessageActionsFragment) this.target;
                int marker = RecordedMessageActionsFragment.INIT_MARKER;
                Intrinsics.f(recordedMessageActionsFragment, "this$0");
                recordedMessageActionsFragment.refreshUi();
                return;
            default:
                ((DataEmitterFilter) this.target).end();
                return;
        }
    }
}
