package app.support;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

public final class PublicChatObserver2<T> implements ValueObserver {
    public final LiveStreamPublicChat chat;

    public PublicChatObserver2(LiveStreamPublicChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean; unboxing null throws.
        boolean leaderboardShowing = (Boolean) value;
        this.chat.setBottomGuideline(leaderboardShowing);
    }
}
