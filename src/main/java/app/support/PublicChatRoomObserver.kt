package app.support

import androidx.lifecycle.Observer
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat

/**
 * The public chat's room id (the live twin of ChatRoomObserver2): the rows of a new room come
 * through the view model's publicMessages, so the chat only notes the change.
 */
class PublicChatRoomObserver(private val chat: LiveStreamPublicChat) : Observer<String> {
    override fun onChanged(value: String) {
        LogHub.debug("public chat room $value ${chat.isAdded}")
    }
}
