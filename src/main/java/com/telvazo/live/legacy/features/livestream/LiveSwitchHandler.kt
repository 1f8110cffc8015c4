/*
 * When the flag is true, ends the current session and the shared validation socket, then sends
 * leave-live analytics; a false flag does nothing.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.data.repository.ValidationSocketRepository

internal fun LiveStreamFragment.handleLiveSwitch(enabled: Boolean) {
    if (enabled) {
        liveStreamViewModel.stopSession()
        liveStreamViewModel.resetSession()
        ValidationSocketRepository.validationListener?.cleanup()
        // 1000 = normal WebSocket closure
        ValidationSocketRepository.webSocket?.close(1000, "")
        // Nulling the shared socket and clearing the access flag leave the repository with no
        // connection and no granted access.
        ValidationSocketRepository.webSocket = null
        ValidationSocketRepository.accessGranted = false
        liveStreamViewModel.clearSession()
        sendAnalyticsOnLeavingLive()
    }
}
