/*
 * Swaps the send button for a countdown while count is positive, and restores the button at zero
 * or below.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import android.view.View

internal fun RecordedMessageActionsFragment.showChatSendDelay(count: Int) {
    if (count > 0) {
        // The flag keeps visibility from being reset on every tick, so a run such as 3, 2, 1 only
        // changes the text.
        if (!isChatSendDelayed) {
            isChatSendDelayed = true
            binding.btnSend.visibility = View.GONE
            binding.chatSendDelayTimerLayout.visibility = View.VISIBLE
        }
        binding.chatSendDelayTimer.text = count.toString()
    } else {
        isChatSendDelayed = false
        binding.btnSend.visibility = View.VISIBLE
        binding.chatSendDelayTimerLayout.visibility = View.GONE
    }
}
