/*
 * Refreshes the message actions screen whenever the observed value changes.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class MessageActionsObserver<T> implements Observer {
    public final LiveStreamMessageActionsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        LiveStreamMessageActionsFragment liveStreamMessageActionsFragment = this.fragment;
        // The new value is ignored; every emission, even one repeating the same value, triggers a
        // full refresh.
        liveStreamMessageActionsFragment.refreshUi();
    }

    public MessageActionsObserver(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }
}
