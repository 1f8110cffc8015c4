/*
 * Collector that inverts a disabled flag onto the follow button, so true disables it and false
 * enables it.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import kotlinx.coroutines.flow.FlowCollector

class RecordedButtonEnabledEmitter(
    private val fragment: RecordedEventHeaderFragment2
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.followButton.isEnabled = !value
    }
}
