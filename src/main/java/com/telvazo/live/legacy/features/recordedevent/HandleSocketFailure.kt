package com.telvazo.live.legacy.features.recordedevent

import kotlinx.coroutines.delay

// Waits a second before tearing down the socket and clearing the reconnect job.
suspend fun RecordedEvent2ViewModel.handleSocketFailure() {
    // Cancelling during this delay skips both the disconnect and the reset below.
    delay(1000)
    socketRepo.disconnect()
    reconnectJob = null
}
