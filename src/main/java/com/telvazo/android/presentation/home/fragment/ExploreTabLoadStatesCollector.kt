/*
 * Reduces combined paging load states to only the refresh state and forwards it to the wrapped
 * collector, dropping append and prepend states.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class ExploreTabLoadStatesCollector(
    private val collector: FlowCollector<LoadState>,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(
        value: CombinedLoadStates,
    ) {
        val loadState = value.refresh
        collector.emit(loadState)
    }
}
