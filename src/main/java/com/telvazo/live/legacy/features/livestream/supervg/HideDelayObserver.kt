package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

/** Collects the time left before the first standard VG slides out. */
internal class HideDelayObserver(private val fragment: LiveStreamSuperVGFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the scope is cancelled; the current value is delivered as soon as collection
     * starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            comboTimerViewModel.hideDelayLeft.asStateFlow().collect(HideDelayCollector(this))
        }
    }
}
