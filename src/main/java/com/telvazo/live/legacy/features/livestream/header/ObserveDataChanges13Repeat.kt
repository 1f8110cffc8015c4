/*
 * Body that repeatOnLifecycle runs on each resume. It collects the view model's liveStatusFlow as
 * a read-only state flow into ObserveDataChanges13Collector.
 */
package com.telvazo.live.legacy.features.livestream.header

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class ObserveDataChanges13Repeat(private val fragment: LiveStreamHeaderFragment): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With collectLatest, a newer value cancels a collector call that has not finished.
        fragment.streamViewModel.liveStatusFlow.asStateFlow().collectLatest(ObserveDataChanges13Collector(fragment))
    }
}
