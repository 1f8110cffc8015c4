package com.telvazo.common.groupie

import androidx.paging.CombinedLoadStates
import app.support.PagingGroupAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class IsDataEmptyFlow(
    private val upstream: MutableStateFlow<CombinedLoadStates>,
    private val pagingGroup: PagingGroupAdapter
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        // StateFlow replays its current value to each new collector, so the answer is immediate;
        // this collect never completes on its own.
        upstream.collect(
            IsDataEmptyFlowCollector(collector, pagingGroup)
        )
    }
}
