/*
 * Slides slot 1's standard VG out on each collected hide-delay value that is zero or below.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.flow.FlowCollector

internal class HideDelayCollector(private val fragment: LiveStreamSuperVGFragment) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value <= 0) fragment.binding!!.standardVgSlot1.slide()
    }
}
