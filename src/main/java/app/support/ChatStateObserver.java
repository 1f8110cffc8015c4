/*
 * Passes each value it is notified with to the public chat's updateShoutGuideline.
 */
package app.support;

import androidx.lifecycle.Observer;

import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

public final class ChatStateObserver<T> implements Observer {

    public final MessagingPublicChat chat;

    public ChatStateObserver(MessagingPublicChat messagingPublicChat) {
        this.chat = messagingPublicChat;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value must be a non-null Boolean: null fails on unboxing with NullPointerException,
        // and any other type fails with ClassCastException.
        boolean value = ((Boolean) obj).booleanValue();
        this.chat.updateShoutGuideline(value);
    }
}
