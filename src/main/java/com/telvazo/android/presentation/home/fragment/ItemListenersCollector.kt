package com.telvazo.android.presentation.home.fragment

import androidx.paging.PagingData
import androidx.paging.PagingDataTransforms
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downstream collector and transforms every PagingData before passing it on.
 */
class ItemListenersCollector(
    private val downstream: FlowCollector<PagingData<Any>>,
    private val fragment: ExploreTabFragment,
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(
        value: PagingData<Any>,
    ) {
        // attachItemListeners is given to the inner call and prepareItem to the outer one.
        downstream.emit(
            PagingDataTransforms.c(
                PagingDataTransforms.c(value) { item -> fragment.attachItemListeners(item) },
            ) { item -> fragment.prepareItem(item) },
        )
    }
}
