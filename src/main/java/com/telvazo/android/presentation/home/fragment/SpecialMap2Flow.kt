/*
 * Gives a Boolean flow that, each time it is collected, collects the load-state StateFlow and
 * turns every state into one Boolean through SpecialMap2Collector.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates

class SpecialMap2Flow(
    private val fragment: ExploreTabFragment,
    private val upstream: kotlinx.coroutines.flow.StateFlow<CombinedLoadStates>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(SpecialMap2Collector(collector, fragment))
    }
}
