package app.support

import androidx.lifecycle.Observer
import android.view.View
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat

/**
 * The private room's participant count (the live twin of ParticipantCountObserver): the count
 * goes into the header, and once someone besides the viewer is in the room the empty view gives
 * way to the message list.
 */
class GroupParticipantObserver(private val chat: LiveStreamPrivateChat) : Observer<Int> {
    override fun onChanged(value: Int) {
        chat.binding.chatList.titleText.text = "$value Participant(s)"
        if (value > 1) {
            chat.binding.chatList.footerContainer.visibility = View.GONE
            ViewHelper.visible(chat.binding.chatList.scrollView)
        }
    }
}
