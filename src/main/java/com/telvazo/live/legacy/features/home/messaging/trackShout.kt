package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatTracker
import com.telvazo.live.legacy.data.model.api.FullStreamData

fun MessagingViewModel.trackShout(data: FullStreamData, message: String) {
    // The same chat-sent beacon as the chat trackers, as the live stream sends it for a shout.
    ChatTracker.trackMessageSent(
        analyticsHelper.getDeviceId(), data.eventId, data.title ?: "", data.id, "Event Detail",
        roomCredentials.value ?: "", message
    )
}
