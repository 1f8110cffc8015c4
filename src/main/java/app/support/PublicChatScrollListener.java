/*
 * Scroll listener for the public chat. At most once per half second, it schedules the chat's
 * scroll-to-bottom runnable to run 500 ms later on the chat's handler.
 */
package app.support;

import androidx.core.widget.NestedScrollView;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat.ScrollToBottomRunnable;

public final class PublicChatScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final LiveStreamPublicChat chat;

    public PublicChatScrollListener(LiveStreamPublicChat liveStreamPublicChat) {
        this.chat = liveStreamPublicChat;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LiveStreamPublicChat chat = this.chat;
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle: react at most once every 500 ms
        if (currentTimeMillis - chat.lastScrollTime >= 500L) {
            chat.lastScrollTime = currentTimeMillis;
            chat.handler.postDelayed(new ScrollToBottomRunnable(chat), 500L);
        }
    }
}
