package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

/**
 * The recorded public chat's copy of MessageLayoutListener: on the first layout after a shop row
 * is inserted, the row's view is linked to its chat item in the chat's pinned-merch map.
 */
public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final RecordedPublicChat chat;
    public final int position;
    public final ChatItem model;

    public ChatLayoutChangeListener(RecordedPublicChat recordedPublicChat, int position, ChatItem chatItem) {
        this.chat = recordedPublicChat;
        this.position = position;
        this.model = chatItem;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.chat.binding.messageList.getLayoutManager();
        // A row that is off-screen or not laid out yet returns null and is skipped.
        View itemView = layoutManager.findViewByPosition(this.position);
        if (itemView != null) {
            this.chat.getPinnedMerchMap().put(itemView, this.model);
        }
    }
}
