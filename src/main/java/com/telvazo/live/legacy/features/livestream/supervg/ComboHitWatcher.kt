/*
 * Collects the combo hit count and passes each value to ComboStateCollector, suspending for as
 * long as collection runs.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.flow.asStateFlow

class ComboHitWatcher(
    private val fragment: LiveStreamSuperVGFragment,
) {
    suspend fun watch() {
        fragment.comboTimerViewModel
            .comboHitCount
            .asStateFlow()
            .collect(ComboStateCollector(fragment))
    }
}
