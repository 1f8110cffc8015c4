/*
 * Observes emitted chat room ids for a RecordedPublicChat; each value is checked against the
 * chat's state and is not stored.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

public final class RecordedChatRoomObserver<T> implements Observer {

    public final RecordedPublicChat chat;

    public RecordedChatRoomObserver(RecordedPublicChat recordedPublicChat) {
        this.chat = recordedPublicChat;
    }

    @Override
    public final void onChanged(Object t) {
        // The emitted value must be a String. The chat's chatAdapter must already be set, or an
        // uninitialized-property error is thrown, and a null id then fails the non-null check.
        String chatRoomId = (String) t;
        if (this.chat.chatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
            throw null;
        }
        Intrinsics.checkNotNullParameter(chatRoomId, "chatRoomId");
    }
}
