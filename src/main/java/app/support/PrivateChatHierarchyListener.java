/*
 * Watches the chat's view group so that removing a pinned merchandise view also drops its entry
 * from the chat's pinned map. Child additions are ignored.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

import java.util.LinkedHashMap;

public final class PrivateChatHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final LiveStreamPrivateChat chat;

    public PrivateChatHierarchyListener(LiveStreamPrivateChat chat) {
        this.chat = chat;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        LinkedHashMap<View, ChatItemState> linkedHashMap = this.chat.getPinnedMerchMap();
        // The UI action is posted only when the removed child was actually tracked, so unrelated
        // removals cause no extra main-thread work.
        if (linkedHashMap.remove(child) != null) {
            this.chat.getMainHandler().post(new UiActionRunnable(this.chat, 8));
        }
    }
}
