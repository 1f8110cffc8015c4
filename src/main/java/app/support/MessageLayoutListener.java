/*
 * One-shot layout listener for a public-chat message. After the first layout change it unregisters
 * itself. It then finds the view at the stored position and records that view with its ChatItem in
 * the chat's pinned merch map.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

import java.util.Map;

public final class MessageLayoutListener implements View.OnLayoutChangeListener {
    public final MessagingPublicChat chat;
    public final ChatItem model;
    public final int position;

    public MessageLayoutListener(MessagingPublicChat messagingPublicChat, int i, ChatItem chatItem) {
        this.chat = messagingPublicChat;
        this.position = i;
        this.model = chatItem;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so that later layout passes neither repeat the lookup nor re-add the
        // entry.
        v.removeOnLayoutChangeListener(this);
        LinearLayoutManager layoutManager = this.chat.messageLayoutManager;
        View itemView = layoutManager.findViewByPosition(this.position);
        // findViewByPosition returns null when no view is attached for that position; nothing is
        // recorded then.
        if (itemView != null) {
            Map map = this.chat.getPinnedMerchMap();
            map.put(itemView, this.model);
        }
    }
}
