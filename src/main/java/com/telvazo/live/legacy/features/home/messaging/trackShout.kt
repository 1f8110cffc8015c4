package com.telvazo.live.legacy.features.home.messaging

import app.support.AnalyticsEvents
import com.telvazo.live.legacy.data.model.api.FullStreamData

fun MessagingViewModel.trackShout(data: FullStreamData, message: String) {
    // Passes chatCredentials rather than a room id, unlike the chat trackers.
    AnalyticsEvents.trackShout(data, chatCredentials, message)
}
