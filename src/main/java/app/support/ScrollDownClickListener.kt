package app.support

import android.view.View
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat

/** The private chat's "new messages" button: back to the newest message, following new ones. */
class ScrollDownClickListener(private val chat: LiveStreamPrivateChat) : View.OnClickListener {
    override fun onClick(v: View?) = chat.startAutoScroll()
}
