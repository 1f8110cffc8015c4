/*
 * Loads search results page by page for the Paging library, keyed by a page number that starts at
 * 1. Each load calls searchCatalogue with the fixed term and type and a page size of 20. It then
 * drops items of the Unknown kind, gives live events the server's clock and sends a Found
 * analytics event for a non-empty first page. A reply that reports failure, an IOException and an
 * HttpException each become a LoadResult.Error rather than being thrown.
 */
package com.telvazo.android.data.repo.search.repo

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.support.AnalyticsEvent7
import app.support.CommonUtils2
import app.support.LogHub
import app.support.EventSink
import com.telvazo.android.data.models.search.SearchResultModel
import com.telvazo.android.data.repo.search.api.SearchAPIService2
import com.telvazo.android.data.utils.GoPlayAPIException
import java.io.IOException
import retrofit2.HttpException

class SearchPagingSource2(
    appContext: Context,
    retrofitAPI: SearchAPIService2,
    val searchTerm: String,
    val searchType: String,
) : PagingSource<Int, SearchResultModel>() {
    /**
     * Sent as the limit on every request.
     */
    val pageSize = 20

    var api = retrofitAPI

    // Sets up the shared analytics instance before reading it.
    val analytics: EventSink? = run {
        CommonUtils2.initAnalytics(appContext)
        CommonUtils2.analytics
    }

    // Refreshing always restarts from the first page.
    override fun getRefreshKey(state: PagingState<Int, SearchResultModel>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultModel> {
        // Start refresh at page 1 if undefined.
        val page = params.key ?: 1
        // Only IOException and HttpException are caught here; any other exception propagates out
        // of load.
        try {
            // API execution
            val searchResult = api.searchCatalogue(q = searchTerm, st = searchType, page = page, limit = pageSize)
            // Here success false means the call returned a body that reports errors, which are
            // wrapped in a GoPlayAPIException.
            return if (searchResult.success) {
                val result = searchResult.data
                val serverTimeUnix = result.serverUnixTime
                // Unknown items are removed before paging sees them, so a page can hold fewer than
                // pageSize items.
                val resultItems = result.catalog.filterNot { it is SearchResultModel.Unknown }
                resultItems.forEach { item ->
                    if (item is SearchResultModel.LiveEvent) {
                        item.updateServerTimeUnix(serverTimeUnix)
                    }
                }
                // Only the first page is tracked, so appending later pages does not record the
                // same search again.
                if (page == 1) {
                    if (resultItems.isNotEmpty()) {
                        // The event carries the term's length, its word count split on whitespace
                        // and commas (for example "red, car" gives 2), the term itself, the
                        // server's total and the search type.
                        analytics?.track(
                            AnalyticsEvent7(
                                "Found",
                                searchTerm.length.toString(),
                                searchTerm.split(Regex("[\\s,]+")).size.toString(),
                                searchTerm,
                                result.paginationData.total.toString(),
                                searchType,
                                14
                            )
                        )
                    }
                }
                LoadResult.Page(
                    data = resultItems,
                    // Since 1 is the lowest page number, return null to signify no more pages should be loaded before it.
                    prevKey = if (page == 1) null else page,
                    // If resultItems was empty, null signifies no more pages to append.
                    nextKey = if (resultItems.isNotEmpty()) page + 1 else null
                )
            } else {
                LogHub.verbose("search catalogue response error ${searchResult}")
                LoadResult.Error(
                    GoPlayAPIException(searchResult.errors)
                )
            }
        } catch (e: IOException) {
            // IOException for network failures.
            LogHub.verbose("search catalogue response error IO\n${e}")
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            // HttpException for any non-2xx HTTP status codes.
            LogHub.verbose("search catalogue response error HTTP\n${e}")
            return LoadResult.Error(e)
        }
    }
}
