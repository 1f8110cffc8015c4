/*
 * Feeds each combo marker visibility value to a SlideInCollector, suspending while collection
 * runs.
 */
package com.telvazo.live.legacy.features.livestream.supervg

class SlideInWatcher(
    private val fragment: LiveStreamSuperVGFragment,
) {
    suspend fun watch() {
        fragment.comboTimerViewModel
                .comboMarkerVisibilityStateFlow
                .collect(SlideInCollector(fragment))
    }
}
