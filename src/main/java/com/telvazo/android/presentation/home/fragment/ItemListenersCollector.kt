/*
 * Sits between an upstream paging flow and its downstream collector, rewriting every PagingData so
 * that its items carry the fragment's listeners before they reach the list.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.PagingData
import androidx.paging.map
import app.support.GroupItem
import kotlinx.coroutines.flow.FlowCollector

class ItemListenersCollector(
    private val downstream: FlowCollector<PagingData<GroupItem<*>>>,
    private val fragment: ExploreTabFragment,
) : FlowCollector<PagingData<GroupItem<*>>> {
    override suspend fun emit(
        value: PagingData<GroupItem<*>>,
    ) {
        // attachItemListeners is given to the inner call and attachRemindListeners to the outer one.
        downstream.emit(
            value.map { item -> fragment.attachItemListeners(item) }
                .map { item -> fragment.attachRemindListeners(item) },
        )
    }
}
