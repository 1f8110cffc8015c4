/*
 * Wraps a downstream collector of paged list items so that each incoming page of search results is
 * filtered and mapped into row items before being forwarded. Every row's click callback runs the
 * supplied lambda, so clicking any result triggers it.
 */
package com.telvazo.android.presentation.search.viewmodel

import app.support.LiveEventItem
import app.support.SearchResultsPerformerItem
import app.support.UnitValue
import app.support.VodSearchResultItem
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.telvazo.android.data.models.search.SearchResultModel
import kotlinx.coroutines.flow.FlowCollector

class SearchCatalogueMapCollector<T : Any>(
    val upstream: FlowCollector<PagingData<T>>,
    val isHideVod: Boolean,
    val searchHistorySaveLambda: () -> Unit
) : FlowCollector<PagingData<SearchResultModel>> {
    // Drops VOD results when they are hidden, then turns each result into its list item
    override suspend fun emit(value: PagingData<SearchResultModel>) = upstream.emit(
        value
            .filter { it !is SearchResultModel.Vod || !isHideVod }
            .map {
                // Any result subtype other than these three throws IllegalArgumentException when
                // the page is mapped.
                when (it) {
                    is SearchResultModel.Performer -> SearchResultsPerformerItem(it)
                        .apply { clickListener = searchHistorySaveLambda } as T
                    // The Java rows' callbacks return UnitValue, the tree's name for Unit.
                    is SearchResultModel.LiveEvent -> LiveEventItem(it)
                        .apply { onItemClick = { searchHistorySaveLambda(); UnitValue.instance } } as T
                    is SearchResultModel.Vod -> VodSearchResultItem(it).apply {
                        // Performer rows take the lambda directly, while live-event and VOD rows
                        // wrap it in a block that calls it first.
                        clickListener = { searchHistorySaveLambda(); UnitValue.instance }
                    } as T
                    else -> throw IllegalArgumentException("What you're trying to map is not a subclass of SearchResultModel.")
                }
            }
    )

}
