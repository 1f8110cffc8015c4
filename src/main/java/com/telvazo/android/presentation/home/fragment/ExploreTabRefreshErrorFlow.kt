/*
 * Chains ExploreTabLoadStatesFlow through ExploreTabRefreshErrorCollector, turning paging load
 * states into a stream of nullable refresh errors.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExploreTabRefreshErrorFlow(
    private val source: ExploreTabLoadStatesFlow,
) : Flow<Throwable?> {
    override suspend fun collect(collector: FlowCollector<Throwable?>) {
        source.collect(ExploreTabRefreshErrorCollector(collector))
    }
}
