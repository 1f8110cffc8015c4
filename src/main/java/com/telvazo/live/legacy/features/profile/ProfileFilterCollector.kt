/*
 * Maps every paging load-state snapshot to one Boolean and forwards it, so downstream gets a value
 * for each snapshot, not only for changes.
 */
package com.telvazo.live.legacy.features.profile

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class ProfileFilterCollector(
    private val collector: FlowCollector<Boolean>,
    private val fragment: StreamerProfileFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        val refreshCompleted = value.refresh is LoadState.NotLoading
        val appendEnd = value.append.endOfPaginationReached
        // True only when refresh has finished, append has reached the end and loadingCounter's
        // count is below one.
        val shouldEmit = refreshCompleted && appendEnd && (fragment.loadingCounter.count() < 1)
        collector.emit(shouldEmit)
    }
}
