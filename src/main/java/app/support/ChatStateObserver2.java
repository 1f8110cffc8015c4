/*
 * Forwards each emitted LiveData value to RecordedPublicChat.setChatVisible, so the chat's
 * visibility follows a Boolean stream.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

public final class ChatStateObserver2<T> implements Observer {

    public final RecordedPublicChat chat;

    public ChatStateObserver2(RecordedPublicChat recordedPublicChat) {
        this.chat = recordedPublicChat;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a Boolean. Any other type throws ClassCastException, and a null throws
        // NullPointerException when it is unboxed.
        boolean booleanValue = ((Boolean) value).booleanValue();
        RecordedPublicChat recordedPublicChat = this.chat;
        int defaultValue = RecordedPublicChat.DEFAULT_VALUE;
        recordedPublicChat.setChatVisible(booleanValue);
    }
}
