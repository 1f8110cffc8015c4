package com.telvazo.live.legacy.features.home.messaging

import app.support.ak0

internal suspend fun MessagingViewModel.handleDisconnected() {
    // Pause for 1000 ms before connecting again.
    ak0.a(1000)
    // reconnectJob stays set through the pause and connect(); a throw leaves it set.
    socketRepo.connect()
    reconnectJob = null
}
