/*
 * A Runnable that performs one deferred UI action, chosen by kind, on a target object cast to the
 * type that kind expects.
 */
package app.support;

import com.telvazo.agora.ui.TwoHostAudienceOnlyVideoContainer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class TaskRunnable6 implements Runnable {

    /**
     * The kind fixes which type target must have. A mismatch throws ClassCastException only when
     * run executes.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 6 and any unlisted value fall to the default branch. Kinds 0-2 (library-private
        // callbacks) are in TaskRunnable6LibraryCopies, which stays out of the build.
        switch (this.kind) {
            case 3: {
                TwoHostAudienceOnlyVideoContainer container = (TwoHostAudienceOnlyVideoContainer) this.target;
                Intrinsics.checkNotNullParameter(container, "this$0");
                // Repositions the container's video views.
                container.relayoutViews();
                return;
            }
            case 4: {
                LiveStreamPrivateChat privateChat = (LiveStreamPrivateChat) this.target;
                Intrinsics.checkNotNullParameter(privateChat, "this$0");
                // Re-lays out the message list and its scroller for the new configuration.
                new ChatViewRefresher(privateChat).run();
                return;
            }
            case 5:
                ((LiveStreamPublicChat) this.target).updatePinnedMerch();
                return;
            default: {
                RecordedMessageActionsFragment actionsFragment = (RecordedMessageActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(actionsFragment, "this$0");
                // Throws if the fragment's binding is still null when the task runs.
                RecordedMessageActionsBinding binding = actionsFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Asks the content layout to be measured and laid out again.
                binding.contentLayout.requestLayout();
                return;
            }
        }
    }
}
