/*
 * Cold flow wrapper that hands every PagingData from the upstream flow to its collector with the
 * fragment's listeners attached.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.PagingData
import app.support.GroupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemListenersFlow(
    private val fragment: ExploreTabFragment,
    private val flow: Flow<PagingData<GroupItem<*>>>,
) : Flow<PagingData<GroupItem<*>>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<GroupItem<*>>>,
    ) {
        // Each collect call starts its own upstream collection through a fresh wrapping collector.
        flow.collect(ItemListenersCollector(collector, fragment))
    }
}
