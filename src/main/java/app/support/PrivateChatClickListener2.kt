/*
 * Click handler for the private chat screen: mode 0 resets and opens the create-room dialog and
 * logs a tracking event, while any other mode dismisses the popup and shows the leave-group
 * confirmation with the group name filled in.
 */
package app.support

import android.view.View
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.messaging.ChatRunnable
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat

class PrivateChatClickListener2(
    val chat: LiveStreamPrivateChat,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Show Create/Join Group dialog
                chat.joinMode = false
                chat.pendingState = 1
                chat.viewModel.creatingRoom = true

                // The dialog is reset field by field so text, errors or a spinner from an earlier
                // attempt do not carry over.
                chat.binding.createJoinDialog.apply {
                    tvTitle.setText(R.string.create_room)
                    btnOk.setText(R.string.create_room)
                    etRoomName.setText("")
                    tvError.setText(null)
                    progressBar.visibility = View.GONE
                    btnOk.isEnabled = true
                    etRoomName.requestFocus()
                }
                chat.apply {
                    val view = requireView()
                    // Posted to the view's queue, so ChatRunnable runs after this click handler
                    // returns rather than inside it.
                    view.post(ChatRunnable(chat, 1))
                }
                // No stream data means no tracking event; an absent access token is sent as an
                // empty string.
                val streamData = chat.viewModel.streamData.value as FullStreamData?
                streamData?.let {
                    val event = TrackedEvent(
                        it.performer.name,
                        it.eventId,
                        it.barcodeId,
                        chat.viewModel.streamSessionId,
                        AuthSession.getAccessToken().orEmpty(),
                        7
                    )
                    // With no tracker set, the event is dropped.
                    EventSink.tracker?.send(event)
                }
            }

            else -> {
                // Leave Group Dialog
                chat.popupWindow?.dismiss()
                // Bound afresh from leaveConfirmView on each click before its message is set.
                val leaveConfirmBinding = DialogButtonsBinding.bind(chat.leaveConfirmView)
                leaveConfirmBinding.messageLabel.text =
                    chat.getString(
                        R.string.leave_group_message_oneline,
                        chat.viewModel.groupRoom.value?.name
                    )
                chat.leaveConfirmDialog.show()
            }
        }
    }
}
