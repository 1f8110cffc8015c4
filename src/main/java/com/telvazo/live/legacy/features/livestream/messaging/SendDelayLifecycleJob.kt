/*
 * Drives the send button and the delay timer from the view model's send-delay value, collected
 * only while the view is RESUMED. The fragment's isSendDelayed flag records that the swap has
 * already happened.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow

/**
 * While a send delay is running, shows its countdown in place of the send button.
 */
internal class SendDelayLifecycleJob(
  private val fragment: LiveStreamMessageActionsFragment,
) {
  suspend fun run() {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
      fragment.liveStreamViewModel.sendDelayFlow.asStateFlow().collect { sendDelay ->
        if (sendDelay > 0) {
          // The flag makes the visibility swap run once per delay, so later ticks only update the
          // number.
          if (!fragment.isSendDelayed) {
            fragment.isSendDelayed = true
            fragment.binding.btnSend.visibility = View.GONE
            fragment.binding.chatSendDelayTimerLayout.visibility = View.VISIBLE
          }
          fragment.binding.titleText.text = sendDelay.toString()
        } else {
          // Zero or a negative value restores the button every time, whatever the flag's state.
          fragment.isSendDelayed = false
          fragment.binding.btnSend.visibility = View.VISIBLE
          fragment.binding.chatSendDelayTimerLayout.visibility = View.GONE
        }
      }
    }
  }
}
