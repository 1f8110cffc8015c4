/*
 * Waits 100 ms, suspending the caller, then focuses the chat input.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import kotlinx.coroutines.delay

internal suspend fun RecordedMessageActionsFragment.keyboardShowMode2() {
    delay(100); binding.chatInput.requestFocus()
}
