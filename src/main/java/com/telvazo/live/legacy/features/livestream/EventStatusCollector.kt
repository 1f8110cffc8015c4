/*
 * Sends each emitted event-status pair to the handler until cancelled.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.flow.collect

internal suspend fun LiveStreamFragment.collectEventStatus() {
    liveStreamViewModel.eventStatusFlow.collect { pair ->
        handleEventStatus(pair)
    }
}
