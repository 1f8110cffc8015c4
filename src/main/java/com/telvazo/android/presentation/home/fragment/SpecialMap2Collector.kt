package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

// Emits true when the last page has been appended and the list has items.
class SpecialMap2Collector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val fragment: ExploreTabFragment
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a CombinedLoadStates; any other type throws ClassCastException here.
        val it = value as CombinedLoadStates
        // Checks append rather than refresh, and needs at least one loaded item.
        collector.emit(
            it.append is LoadState.NotLoading &&
                it.append.endOfPaginationReached &&
                fragment.exploreStateHolder.itemCount() >= 1
        )
    }
}
