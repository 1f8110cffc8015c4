package app.support

import android.view.View
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat

/**
 * The private chat menu's second option: closes the menu and asks to leave the group, naming it,
 * as PrivateChatClickListener2 does for the live stream's private chat. The menu hands in mode 1,
 * the only one.
 */
class PrivateChatActionClickRouter(
    val chat: MessagingPrivateChat,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        chat.popupWindow?.dismiss()
        val leaveConfirmBinding = DialogButtonsBinding.bind(chat.leaveConfirmView)
        leaveConfirmBinding.messageLabel.text =
            chat.getString(R.string.leave_group_message_oneline, chat.viewModel.groupRoom.value?.name)
        chat.leaveConfirmDialog?.show()
    }
}
