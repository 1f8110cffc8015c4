package com.telvazo.live.legacy.features.home.messaging

import kotlinx.coroutines.delay

internal suspend fun MessagingViewModel.handleFailure() {
    // Pause for 1000 ms before connecting again.
    delay(1000)
    // reconnectJob is cleared only after connect() returns, never before the pause.
    socketRepo.connect()
    reconnectJob = null
}
