package com.telvazo.live.legacy.features.recordedevent

import kotlinx.coroutines.delay

// Waits a second before tearing down the socket and clearing the reconnect job.
suspend fun RecordedEvent2ViewModel.handleSocketDisconnected() {
    // If the coroutine is cancelled during this delay, the disconnect and reset below are skipped.
    delay(1000)
    socketRepo.disconnect()
    reconnectJob = null

}
