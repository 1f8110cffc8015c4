package app.support

import android.view.View
import com.google.gson.JsonObject
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat

class ChatClickListener(
  val chat: MessagingPrivateChat,
  tag: Int
) : View.OnClickListener {
  /**
   * 0 leaves the private chat. Any other value scrolls to the selected message.
   */
  val mode = tag

  override fun onClick(view: View?) {
    when (mode) {
      0 -> chat.run {
        leaveConfirmDialog.dismiss()
        // Analytics are sent only while stream data exists. A missing chat name or user id becomes
        // "".
        viewModel.streamData.value?.let {
          val streamUrl = it.stream.url
          val streamId = it.streamId
          val streamUuid = it.uuid
          val streamTitle = viewModel.streamTitle
          val chatName = viewModel.currentChat.value?.chatName ?: ""
          val userId = UserSession.userId() ?: ""
          val event = LeaveChatEvent(streamUrl, streamId, streamUuid, streamTitle, chatName, userId)
          EventSink.tracker?.track(event)
        }

        viewModel.run {
          // The leave message is built before privateChatId is cleared below, so it still carries
          // the id.
          currentChat.value?.let {
            val json = JsonObject()
            json.addProperty("ct", 56)
            json.addProperty("id", privateChatId)
            json.addProperty("gid", it.groupId)

            sendJson(json.toString())
          }

          privateChatId = ""
          LiveDataUtils.asMutable(currentChat).l(null)
          messages.clear()
          inPrivateChat = false
          // Stops the periodic refresh for the chat being left.
          handler.removeCallbacks(refreshTask.value)
          pendingItems.clear()
        }
        onChatLeft()
      }

      else -> chat.run {
        selectedMessageView?.let {
          // Scroll only while the selected view is still tracked.
          if (trackedViews().containsKey(it)) {
            autoScroll = false
            updateScrollState()

            // Leaves 24 dp above the message, clamped at 0. With top = 30 px and 72 px of padding,
            // markerY = max(0, -42) = 0.
            val pad3x = DisplayUtils.dpToPx(this, 24).toInt()
            val markerY = Math.max(0, it.top - pad3x)
            // m takes offsets, so it is given the target minus the current scroll position.
            binding.content.scrollView.let { sView ->
              sView.m(0 - sView.scrollX, markerY - sView.scrollY, false)
            }
          }
        }
      }
    }
  }
}
