/*
 * Forwards every message from the timing interface's shared tooltip flow to handleTooltipMessage,
 * suspending until cancelled.
 */
package com.telvazo.live.legacy.features.livestream.header

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveStreamHeaderFragment.collectTooltipMessages() {
    tipMeterTooltipTimingInterface.tooltipMessages.asSharedFlow().collectLatest {
        handleTooltipMessage(it)
    }
}
