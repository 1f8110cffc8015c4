/*
 * Handles clicks for LiveStreamPrivateChat, with type selecting the action.
 */
package app.support

import android.view.View
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat

class PrivateChatClickListener(
    val chat: LiveStreamPrivateChat,
    val type: Int
) : View.OnClickListener {

    /**
     * Type 0 dismisses the leave confirmation dialog; any other value shares the room.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                chat.leaveConfirmDialog.dismiss()
            }
            else -> {
                chat.shareRoom()
            }
        }
    }
}
