package app.support

import android.view.MotionEvent
import android.view.View
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat

/**
 * Touches on the private chat's root. While the group dim is on (the keyboard shown over a
 * landscape stream), the root takes them so they don't reach the video behind; otherwise they
 * go on to the views. [type] is the private chat's index in the chat pages' touch listeners.
 */
class RootTouchListener(private val chat: LiveStreamPrivateChat, val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        chat.viewModel.isGroupDimEnabled.value == true
}
