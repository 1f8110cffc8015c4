package com.telvazo.live.legacy.features.livestream.supervg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

/** Collects the combo time left for as long as the launching scope lives. */
internal class ComboTimeLeftObserver(private val fragment: LiveStreamSuperVGFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the scope lives, since collecting a StateFlow never completes; the
     * current value is handled first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            comboTimerViewModel.comboTimeLeft.asStateFlow().collect(ComboTimerCollector(this))
        }
    }
}
