/*
 * Runs one deferred action on a stored target selected by kind. Kind 0 makes a Toolbar rebuild its
 * menu. Kinds 1 to 4 call static methods on DownloadManager, DeviceAuthDialog, FirebaseMessaging
 * and TransportManager. Kind 5 raises a video fragment's retry count and schedules its delayed
 * task again. Any other value attaches a free-like action to a recorded-event fragment's layout.
 */
package app.support;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brightcove.player.network.DownloadManager;
import com.facebook.login.DeviceAuthDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.transport.TransportManager;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class ViewActionRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public ViewActionRunnable(Object receiver, int kind) {
    this.kind = kind;
    target = receiver;
  }

  @Override
  public final void run() {
    switch(kind) {
            case 0:
                ((Toolbar) target).invalidateMenu();
                return;
            case 1:
                DownloadManager.f((DownloadManager) target);
                return;
            case 2:
                DeviceAuthDialog.y((DeviceAuthDialog) target);
                return;
            case 3:
                FirebaseMessaging.h((FirebaseMessaging) target);
                return;
            case 4:
                TransportManager.d((TransportManager) target);
                return;
            case 5:
                GoVideoPlayerFragment videoFragment = (GoVideoPlayerFragment) target;
                int initialIndex = GoVideoPlayerFragment.initialIndex;
                NullChecks.checkParameter(videoFragment, "this$0");
                // retryCount grows by one on every run, and periodicUpdateScheduled is cleared
                // before scheduleDelayedTask is called.
                videoFragment.retryCount++;
                videoFragment.periodicUpdateScheduled = false;
                videoFragment.scheduleDelayedTask();
                return;
            default:
                RecordedMessageActionsFragment messageFragment = (RecordedMessageActionsFragment) target;
                int initialIndex2 = RecordedMessageActionsFragment.INITIAL_INDEX;
                NullChecks.checkParameter(messageFragment, "this$0");
                RecordedMessageActionsBinding binding = messageFragment.binding;
                // A null binding ends in throwUninitialized instead of adding the action.
                if(binding != null) {
                    ConstraintLayout freeLikeLayout = binding.layActionFreeLike;
                    NullChecks.checkExpression(freeLikeLayout, "binding.layActionFreeLike");
                    // FreeLikeLayoutAction gets both the layout and the fragment and is passed to
                    // ViewCallbacks.add along with that layout.
                    ViewCallbacks.add(freeLikeLayout, new FreeLikeLayoutAction(freeLikeLayout, messageFragment));
                    return;
                }
                NullChecks.throwUninitialized("binding");
                throw null;
        }
  }
}
