/*
 * Reports a group chat message with exactly the same ChatTracker arguments as trackChatMessage,
 * including the fixed "Event Detail" string.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatTracker
import com.telvazo.live.legacy.data.model.api.FullStreamData

fun MessagingViewModel.trackGroupChatMessage(data: FullStreamData, message: String) {
    ChatTracker.trackMessageSent(
        analyticsHelper.getDeviceId(),
        data.eventId,
        data.title ?: "",
        data.id,
        "Event Detail",
        roomCredentials.value ?: "",
        message
    )
}
