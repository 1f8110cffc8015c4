package app.support

import android.view.View
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.messaging.ChatRunnable
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat

/**
 * Mode 0 opens the create/join group form; every other mode value opens the leave-group
 * confirmation.
 */
class PrivateChatClickListener2(
    val chat: LiveStreamPrivateChat,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Show Create/Join Group dialog
                chat.joinMode = false
                // These flags are set before the form fields are reset, so the form is in create
                // mode from the start.
                chat.pendingState = 1
                chat.viewModel.creatingRoom = true

                chat.binding.inCreateJoin.apply {
                    titleText.setText(R.string.create_room)
                    subtitleText.setText(R.string.create_room)
                    nameInput.setText("")
                    messageInput.setText(null)
                    progressBar.visibility = View.GONE
                    createButton.isEnabled = true
                    nameInput.requestFocus()
                }
                chat.apply {
                    val view = requireView()
                    // The runnable is posted, not run now, so it runs on the UI thread after this
                    // click has finished resetting the form and requesting focus.
                    view.post(ChatRunnable(chat, 1))
                }
                // No event is sent until stream data has loaded, or when EventHub.sink is null. A
                // missing access token is sent as an empty string.
                val streamData = chat.viewModel.streamData.value as FullStreamData?
                streamData?.let {
                    val event = StreamEvent(
                        it.performer.name,
                        it.eventId,
                        it.barcodeId,
                        chat.viewModel.getUserName(),
                        AuthSession.getAccessToken().orEmpty(),
                        7
                    )
                    EventHub.sink?.send(event)
                }
            }

            else -> {
                // Leave Group Dialog
                chat.popupWindow?.dismiss()
                val leaveConfirmBinding = DialogButtonsBinding.bind(chat.leaveConfirmView)
                leaveConfirmBinding.messageLabel.text =
                    chat.getString(
                        R.string.leave_group_message_oneline,
                        chat.viewModel.joinedRoom.value?.name
                    )
                chat.leaveConfirmDialog.show()
            }
        }
    }
}
