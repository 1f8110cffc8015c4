package app.support

import android.view.View
import com.google.gson.JsonObject
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import app.support.AnalyticsEvent13 as LeaveChatEvent

class ChatClickListener(
  val chat: LiveStreamPrivateChat,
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
          val streamUrl = it.performer.name
          val streamId = it.eventId
          val streamUuid = it.barcodeId
          val streamTitle = viewModel.getStreamSessionIdValue()
          val chatName = viewModel.groupRoom.value?.name ?: ""
          val userId = AuthSession.userId() ?: ""
          val event = LeaveChatEvent(streamUrl, streamId, streamUuid, streamTitle, chatName, userId)
          EventSink.tracker?.track(event)
        }

        viewModel.run {
          // The leave message is built before groupSessionId is cleared below, so it still carries
          // the id.
          groupRoom.value?.let {
            val json = JsonObject()
            json.addProperty("ct", 56)
            json.addProperty("id", groupSessionId)
            json.addProperty("gid", it.id)

            sendSocketMessage(json.toString())
          }

          groupSessionId = ""
          LiveDataUtils.asMutable(groupRoom).value = null
          groupMessages.clear()
          hasJoinedRoom = false
          // Drops the pending move of buffered group messages for the chat being left.
          mainHandler.removeCallbacks(openGroupMessageTriggerRunnable)
          pendingGroupMessages.clear()
        }
        resetChatState()
      }

      else -> chat.run {
        pinnedView?.let {
          // Scroll only while the selected view is still tracked.
          if (pinnedMerchMap.containsKey(it)) {
            pinnedToBottom = false
            stopAutoScroll()

            // Leaves 24 dp above the message, clamped at 0. With top = 30 px and 72 px of padding,
            // markerY = max(0, -42) = 0.
            val pad3x = dpToPx(24).toInt()
            val markerY = Math.max(0, it.top - pad3x)
            // smoothScrollBy takes offsets, so it is given the target minus the current scroll position.
            binding.chatList.scrollView.let { sView ->
              sView.smoothScrollBy(0 - sView.scrollX, markerY - sView.scrollY)
            }
          }
        }
      }
    }
  }
}
