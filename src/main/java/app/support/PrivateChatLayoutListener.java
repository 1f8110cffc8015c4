/*
 * One-shot layout listener. After the next layout it records which on-screen view shows a given
 * chat position by mapping that view to the chat model in the chat's pinned merch map.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

import java.util.Map;

public final class PrivateChatLayoutListener implements View.OnLayoutChangeListener {
    public final LiveStreamPrivateChat chat;
    public final int position;
    public final ChatItem model;

    public PrivateChatLayoutListener(LiveStreamPrivateChat liveStreamPrivateChat, int position, ChatItem liveChatModel) {
        this.position = position;
        this.model = liveChatModel;
        this.chat = liveStreamPrivateChat;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Checks.checkNotNullParameter(view, "view");
        // Removed first so it runs once; later layouts of the same view add no further entries.
        view.removeOnLayoutChangeListener(this);
        LinearLayoutManager layoutManager = this.chat.messageLayoutManager;
        if (layoutManager == null) {
            Checks.throwUninitialized("messageLayoutManager");
            throw null;
        }
        View findViewByPosition = layoutManager.findViewByPosition(this.position);
        // If the position is not laid out at that moment, nothing is recorded, and because the
        // listener is already removed, no retry happens.
        if (findViewByPosition != null) {
            Map map = this.chat.getPinnedMerchMap();
            Checks.checkNotNullExpressionValue(this.model, "liveChatModel");
            map.put(findViewByPosition, this.model);
        }
    }
}
