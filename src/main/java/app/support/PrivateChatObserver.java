/*
 * Observes a Boolean value and, on each change, posts a ChatViewRefresher for the chat to the
 * chat's main handler, to run 50 ms later.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class PrivateChatObserver<T> implements Observer {

    public final LiveStreamPrivateChat chat;

    public PrivateChatObserver(LiveStreamPrivateChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean flag = (Boolean) value;
        LiveStreamPrivateChat chat = this.chat;
        // Each change posts its own refresher, so several quick changes queue several refreshes,
        // each 50 ms after its own post.
        chat.getMainHandler().postDelayed(new ChatViewRefresher(chat), 50L);
    }
}
