/*
 * Forwards each paging snapshot from an upstream flow to the wrapped collector, after applying
 * VodOrLiveEventFilter and then SearchResultGridMapper to it.
 */
package com.telvazo.android.presentation.seeAll2.viewmodel

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import androidx.viewbinding.ViewBinding
import app.support.BaseListItem
import com.telvazo.android.data.models.search.SearchResultModel
import kotlinx.coroutines.flow.FlowCollector

// Keeps only VOD and live-event results and turns them into grid items.
class SearchCatalogueCollector<T> (
    private val collector: FlowCollector<PagingData<BaseListItem<out ViewBinding>>>
): FlowCollector<T> {
    /**
     * Filtering runs first, so the mapper only receives live events and VODs and never reaches its
     * throwing branches.
     */
    override suspend fun emit(value: T) {
        (value as PagingData<SearchResultModel>)
            .filter(VodOrLiveEventFilter())
            .map(SearchResultGridMapper())
            .also { collector.emit(it) }
    }
}
