package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

/**
 * Watches the public chat's stream data, like ChatRoomObserver2 watches its room id. The chat
 * adapter asks the view model for the stream data when a row is clicked, so a new value needs no
 * copy; a value that arrives before chatAdapter is set throws.
 */
public final class StreamDataObserver2 implements Observer<FullStreamData> {
    public final MessagingPublicChat chat;

    public StreamDataObserver2(MessagingPublicChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onChanged(FullStreamData data) {
        Intrinsics.checkNotNullParameter(data, "streamData");
        if (this.chat.chatAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
            throw null;
        }
    }
}
