/*
 * Observes chat-room id changes for a public chat. The only real check is whether the chat's
 * adapter has been set.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

public final class ChatRoomObserver2<T> implements Observer {
    public final MessagingPublicChat chat;

    public ChatRoomObserver2(MessagingPublicChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        // With the adapter set, the id is only null-checked. Without it, an uninitialized-property
        // exception is thrown.
        if (this.chat.chatAdapter != null) {
            Intrinsics.checkNotNullParameter(str, "chatRoomId");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
        throw null;
    }
}
