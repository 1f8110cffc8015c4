/*
 * Sends ChatTracker a message-sent event with the device id and stream fields; a null title or
 * null room credentials become empty strings.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatTracker
import com.telvazo.live.legacy.data.model.api.FullStreamData

fun MessagingViewModel.trackChatMessage(data: FullStreamData, message: String) {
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
