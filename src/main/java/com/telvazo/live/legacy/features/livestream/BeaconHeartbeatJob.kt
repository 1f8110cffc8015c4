/*
 * Loops until its coroutine scope is cancelled, waiting 60 seconds before each trackViewingLive
 * call, so the first call comes one minute after start.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.beaconHeartbeat(viewModel: LiveStreamViewModel) {
    while (isActive) {
        delay(60000L)
        viewModel.trackViewingLive()
    }
}
