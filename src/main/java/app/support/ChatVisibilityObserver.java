/*
 * LiveData observer that hands each emitted boolean to the message actions fragment, which updates
 * its nudge constraints from it.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class ChatVisibilityObserver<T> implements Observer {
    public final LiveStreamMessageActionsFragment fragment;

    public ChatVisibilityObserver(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted value must be a non-null Boolean, because unboxing a null value throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        LiveStreamMessageActionsFragment liveStreamMessageActionsFragment = this.fragment;
        int i = LiveStreamMessageActionsFragment.INITIAL_INDEX;
        liveStreamMessageActionsFragment.updateNudgeConstraints(booleanValue);
    }
}
