package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

// Emits true when the refresh is done, no more pages follow and the list is empty.
class SpecialMap1Collector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val fragment: ExploreTabFragment
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a CombinedLoadStates; any other type throws ClassCastException here.
        val it = value as CombinedLoadStates
        // Item count is read from the fragment at each emission, so an empty finished refresh
        // yields true.
        collector.emit(
            it.refresh is LoadState.NotLoading &&
                it.append.endOfPaginationReached &&
                fragment.exploreStateHolder.itemCount() < 1
        )
    }
}
