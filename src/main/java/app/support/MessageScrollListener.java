/*
 * A one-shot layout listener that runs after the next layout pass and finds the view holding a
 * given message position. If that view exists, it maps the view to its chat item in the chat
 * screen's pinned merch map.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;

import java.util.Map;

public final class MessageScrollListener implements View.OnLayoutChangeListener {
    public final MessagingPrivateChat this$0;
    public final int $messagePosition;
    public final ChatItem $liveChatModel;

    public MessageScrollListener(final MessagingPrivateChat this$0, final int messagePosition, final ChatItem liveChatModel) {
        this.this$0 = this$0;
        this.$messagePosition = messagePosition;
        this.$liveChatModel = liveChatModel;
    }

    @Override
    public void onLayoutChange(
            final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listener removes itself first, so it runs once per registration even if a later step
        // throws.
        view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
        final LinearLayoutManager layoutManager = this.this$0.messageLayoutManager;
        if (layoutManager == null) {
            // An unset layout manager throws here instead of returning quietly.
            Intrinsics.throwUninitializedPropertyAccessException("messageLayoutManager");
            throw null;
        }
        // The view is null when that position is not laid out, for example when it is scrolled off
        // screen; then nothing is recorded.
        final View viewByPosition = layoutManager.findViewByPosition(this.$messagePosition);
        if (viewByPosition != null) {
            final Map pinnedMerchMap = this.this$0.getPinnedMerchMap();
            final ChatItem liveChatModel = this.$liveChatModel;
            Intrinsics.checkNotNullExpressionValue(liveChatModel, "liveChatModel");
            pinnedMerchMap.put(viewByPosition, liveChatModel);
        }
    }
}
