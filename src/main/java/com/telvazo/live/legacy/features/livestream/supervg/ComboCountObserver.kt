package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

/** Collects the combo count and updates the premium VG accordingly. */
internal class ComboCountObserver(private val fragment: LiveStreamSuperVGFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the scope is cancelled; the current count is handled as soon as collection
     * starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            comboTimerViewModel.comboCount.asStateFlow().collect(ComboCountCollector(this))
        }
    }
}
