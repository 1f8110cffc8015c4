/*
 * Same sequence as the disconnect handler: a one-second wait, a socketRepo disconnect, then
 * reconnectJob cleared.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.delay

internal suspend fun LiveStreamViewModel.onSocketFailure() {
    delay(1000)
    socketRepo.disconnect()
    reconnectJob = null
}
