/*
 * Wraps a combined load-state flow so each collector receives just refresh states, via
 * ExploreTabLoadStatesCollector created per collect call.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExploreTabLoadStatesFlow(
    private val source: Flow<CombinedLoadStates>,
) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        source.collect(ExploreTabLoadStatesCollector(collector))
    }
}
