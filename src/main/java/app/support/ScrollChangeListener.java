package app.support;

import androidx.core.widget.NestedScrollView;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

/**
 * Scrolling of a chat list: at most once every 500 ms, it schedules, 500 ms later, the focus on
 * the latest message and the pinned shop row's update. kind 1 is the public chat, any other the
 * private chat.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final Object chat;
    public final int kind;

    public ScrollChangeListener(Object chat, int kind) {
        this.chat = chat;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        long now = System.currentTimeMillis();
        if (kind == 1) {
            MessagingPublicChat publicChat = (MessagingPublicChat) chat;
            if (now - publicChat.getTimestamp() >= 500L) {
                publicChat.setTimestamp(now);
                publicChat.getMainHandler().postDelayed(new MessagingPublicChat.ScrollToEndRunnable(publicChat), 500L);
            }
            return;
        }
        LiveStreamPrivateChat privateChat = (LiveStreamPrivateChat) chat;
        if (now - privateChat.getLastEventTime() >= 500L) {
            privateChat.setLastEventTime(now);
            privateChat.getMainHandler().postDelayed(new ChatPostRunnable(privateChat), 500L);
        }
    }
}
