/*
 * Forwards every chat room update to the message actions fragment's onChatRoomUpdated. The value
 * is cast to LiveGroupRoom, so null passes but any other type throws ClassCastException.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class MessageActionsObserver2<T> implements Observer {
    public MessageActionsObserver2(MessageActionsFragment messageActionsFragment) {
        this.fragment = messageActionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveGroupRoom liveGroupRoom = (LiveGroupRoom) obj;
        this.fragment.onChatRoomUpdated();
    }

    public final MessageActionsFragment fragment;

}
