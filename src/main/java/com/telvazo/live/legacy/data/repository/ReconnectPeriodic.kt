/*
 * Reopens the validation socket ten seconds after a call; pendingGrant is set during the wait so
 * overlapping calls skip instead of queueing extra reopens.
 */
package com.telvazo.live.legacy.data.repository

import app.support.LogHub
import kotlinx.coroutines.delay

suspend fun ValidationSocketRepository.ValidationSocketListener.reconnectPeriodic() {
    LogHub.debug("validation_socket_message reconnect periodic is reconnecting $pendingGrant")
    if (pendingGrant.not()) {
        pendingGrant = true
        delay(10000L)
        ValidationSocketRepository.openSocket()
        pendingGrant = false
    }
}
