/*
 * One-shot layout listener that records which row view shows a given chat item once the chat list
 * has been laid out. It looks up the view at the stored adapter position through the chat view's
 * layout manager, then maps that view to the item in the chat's pinned-merch map.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

import java.util.Map;

public final class ChatLayoutListener implements View.OnLayoutChangeListener {
    public final LiveStreamPublicChat chatView;
    public final ChatItem liveChatModel;
    public final int position;

    public ChatLayoutListener(LiveStreamPublicChat liveStreamPublicChat, int position, ChatItem chatItem) {
        this.chatView = liveStreamPublicChat;
        this.position = position;
        this.liveChatModel = chatItem;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first means the mapping runs for only a single layout pass.
        view.removeOnLayoutChangeListener(this);
        LinearLayoutManager linearLayoutManager = this.chatView.messageLayoutManager;
        View findViewByPosition = linearLayoutManager.findViewByPosition(this.position);
        // The lookup returns null when that position is not currently laid out, and then nothing
        // is stored.
        if (findViewByPosition != null) {
            Map<View, ChatItemState> pinnedMerchMap = this.chatView.getPinnedMerchMap();
            // The cast requires the item to be a ChatItemState; any other ChatItem throws
            // ClassCastException here.
            ChatItemState chatItem = (ChatItemState) this.liveChatModel;
            pinnedMerchMap.put(findViewByPosition, chatItem);
        }
    }
}
