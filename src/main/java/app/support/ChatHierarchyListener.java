/*
 * Watches a view group for removed children. When a removed child is a key in the chat's
 * pinned-merch map, it drops that entry and posts a follow-up task to the chat's main handler.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;

public final class ChatHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final MessagingPrivateChat chat;

    @Override
    public void onChildViewAdded(View parent, View child) {
        // NO-OP
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // remove returns null for views that are not in the map, so unrelated removals post
        // nothing.
        if (chat.getPinnedMerchMap().remove(child) != null) {
            chat.mainHandler.post(new TaskRunnable2(chat, 4));
        }
    }

    public ChatHierarchyListener(MessagingPrivateChat chat) {
        this.chat = chat;
    }
}
