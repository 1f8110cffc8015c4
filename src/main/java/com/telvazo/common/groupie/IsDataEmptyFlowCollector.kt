/*
 * Turns each paging load state into an empty-list flag: true only when refresh is idle, append has
 * reached the end, and the adapter reports a size below one.
 */
package com.telvazo.common.groupie

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.support.PagingGroupAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class IsDataEmptyFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val pagingGroup: PagingGroupAdapter
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if T is anything other than CombinedLoadStates.
        value as CombinedLoadStates

        collector.emit(
            value.refresh is LoadState.NotLoading
            && value.append.endOfPaginationReached
            && pagingGroup.size() < 1
        )
    }
}
