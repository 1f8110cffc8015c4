/*
 * Collects token info from the view model and hands each value to
 * TokenInfoPriorShowingVgCollector, which shows the gift card and logs tracking.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import kotlinx.coroutines.CoroutineScope

class TokenInfoPriorShowingVgLauncher(private val outer: RecordedMessageActionsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val y = outer.recordedEventViewModel.getTokenInfo()
        val o1 = TokenInfoPriorShowingVgCollector(outer)
        y.collect {
            o1.invoke(it)
        }
    }
}
