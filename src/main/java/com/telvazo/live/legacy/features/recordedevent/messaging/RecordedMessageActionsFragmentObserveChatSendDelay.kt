/*
 * Mirrors the view model's send-delay counter into the UI via showChatSendDelay; collecting a
 * state flow never completes, so this suspends until cancelled.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RecordedMessageActionsFragment.observeChatSendDelay() {
    recordedEventViewModel.counterState
        .asStateFlow()
        .collectLatest { count ->
            showChatSendDelay(count)
        }
}
