package app.support;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.telvazo.agora.ui.TwoHostAudienceOnlyVideoContainer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One runnable type that picks its action by kind; target must be the matching type or the cast
 * throws.
 */
public final class TaskRunnable6 implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 6 and any unlisted value fall to the default branch.
        switch (this.kind) {
            case 0:
                ResultTask task = (ResultTask) this.target;
                TaskResult taskResult = task.result;
                // With no result yet, nothing is delivered.
                if (taskResult != null) {
                    Object result = taskResult.value;
                    if (result != null) {
                        synchronized (task) {
                            // Listeners are copied under the task lock, so a callback that adds or
                            // removes listeners cannot break the loop.
                            Iterator it = new ArrayList(task.successListeners).iterator();
                            while (it.hasNext()) {
                                ((ResultCallback6) it.next()).onResult(result);
                            }
                        }
                    } else {
                        // A null value means failure, and the stored error goes to the failure
                        // listeners.
                        Throwable exception = taskResult.error;
                        synchronized (task) {
                            ArrayList arrayList = new ArrayList(task.failureListeners);
                            if (arrayList.isEmpty()) {
                                // With no failure listener, the error is logged instead of being
                                // dropped silently.
                                LogSink2.logOnce("Lottie encountered an error but no failure listener was added:", exception);
                            } else {
                                Iterator<ResultCallback6> listenerIterator = arrayList.iterator();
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
            case 3: {
                TwoHostAudienceOnlyVideoContainer container = (TwoHostAudienceOnlyVideoContainer) this.target;
                Intrinsics.checkNotNullParameter(container, "this$0");
                container.updateLayout();
                return;
            }
            case 4: {
                LiveStreamPrivateChat privateChat = (LiveStreamPrivateChat) this.target;
                Intrinsics.checkNotNullParameter(privateChat, "this$0");
                privateChat.refreshMessageList();
                return;
            }
            case 5:
                LiveStreamPublicChat.updatePinnedMerch((LiveStreamPublicChat) this.target);
                return;
            default: {
                RecordedMessageActionsFragment actionsFragment = (RecordedMessageActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(actionsFragment, "this$0");
                RecordedMessageActionsBinding binding = actionsFragment.binding;
                // The binding must exist, so this only works while the view is alive.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.contentLayout.requestLayout();
                return;
            }
        }
    }
}
