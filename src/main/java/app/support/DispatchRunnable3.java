package app.support;

import android.os.HandlerThread;

import com.facebook.bolts.CancellationTokenSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

import java.util.Arrays;

/**
 * One Runnable class serves several unrelated tasks, picked by action. target must be the type
 * that case casts to, or the cast throws ClassCastException. Any action outside 2 to 5 falls to
 * the default case; actions 0 and 1 (library lambdas nothing in the app creates) are in
 * DispatchRunnable3LibraryCopies.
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
            case 2:
                ((HandlerThread) this.target).quit();
                return;
            case 3:
                AppStartTrace.c((AppStartTrace) this.target);
                return;
            case 4:
                ProfileRepo profileRepo = (ProfileRepo) this.target;
                Intrinsics.checkNotNullParameter(profileRepo, "this$0");
                // The profile is read from the database on whichever thread runs this.
                profileRepo.setProfileData(profileRepo.db.profileDao().getProfile());
                return;
            case 5:
                RecordedMessageActionsFragment recordedMessageActionsFragment = (RecordedMessageActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(recordedMessageActionsFragment, "this$0");
                recordedMessageActionsFragment.refreshUi();
                return;
            default:
                ((DataEmitterFilter) this.target).end();
                return;
        }
    }
}
