/*
 * Suspends for one second without blocking a thread, then sends the join chat message, and if the
 * coroutine is cancelled during the wait, nothing is sent.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.delay
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository

suspend fun sendJoinChatAfterDelay() {
    delay(1000)
    ValidationSocketRepository.sendJoinChatMessage()
}
