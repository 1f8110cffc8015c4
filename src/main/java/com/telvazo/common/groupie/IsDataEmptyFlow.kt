package com.telvazo.common.groupie

import androidx.paging.CombinedLoadStates
import app.support.PagingGroupAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDataEmptyFlow(
    private val upstream: Flow<CombinedLoadStates>,
    private val pagingGroup: PagingGroupAdapter
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        // The differ's load-state flow replays its current value to each new collector, so the
        // answer is immediate; this collect never completes on its own.
        upstream.collect(
            IsDataEmptyFlowCollector(collector, pagingGroup)
        )
    }
}
