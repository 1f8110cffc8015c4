package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.delay

internal suspend fun MessagingViewModel.handleDisconnected() {
    // Pause for 1000 ms before connecting again.
    delay(1000)
    // reconnectJob stays set through the pause and connect(); a throw leaves it set.
    socketRepo.connect()
    reconnectJob = null
}
