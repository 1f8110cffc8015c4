/*
 * Loads search results page by page for the Paging library. Each load calls the catalogue search
 * with the query and a page number starting at 1, and maps the asset list to DownloadItem objects.
 * The first non-empty page also sends one analytics event, using the tracker set up in the
 * constructor.
 */
package com.telvazo.android.data.repo.search.repo

import adb.AnalyticsProvider
import adb.DownloadItem
import adb.GoPlayEventsTracker
import adb.RentalItem
import adb.SearchAnalyticsEvent
import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telvazo.android.data.repo.search.api.SearchAPIService
import java.io.IOException
import retrofit2.HttpException

class SearchPagingSource(
    appContext: Context,
    retrofitAPI: SearchAPIService,
    query: String,
    querySource: String
) :
    PagingSource<Int, DownloadItem>() {

    private var apiService: SearchAPIService = retrofitAPI
    private val query = query
    private val querySource = querySource
    private val analytics: GoPlayEventsTracker?

    init {
        AnalyticsProvider.Companion.initialize(appContext)
        analytics = AnalyticsProvider.Companion.getTracker()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DownloadItem> {
        try {
            // A null key means the initial load, which starts at page 1.
            val pageIndex = params.key ?: 1

            val apiResponse = apiService.searchCatalogue(query, pageIndex)
            val downloadItemList = RentalItem.Companion.fromAssetList(
                apiResponse.data.data.assetList,
                apiResponse.data
            )
            // Only a non-empty first page reports. Words are counted by splitting on runs of
            // whitespace or commas, so "star wars, ep 4" counts 4.
            if (pageIndex == 1 && downloadItemList.isNotEmpty()) {
                analytics?.trackEvent(
                    (SearchAnalyticsEvent(
                        "Found",
                        query.length.toString(),
                        query.split("[\\s,]+".toRegex(), 0).size.toString(),
                        query,
                        apiResponse.data.total.toString(),
                        querySource
                    ))
                )
            }


            // An empty page gives a null next key, which ends paging.
            return LoadResult.Page(
                data = downloadItemList,
                prevKey = if (pageIndex == 1) null else pageIndex,
                nextKey = if (downloadItemList.isEmpty()) null else pageIndex + 1
            )
        } catch (exception: IOException) {
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            return LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, DownloadItem>): Int? {
        // Takes the next key of the page nearest the anchor and subtracts one, so an anchor inside
        // page 3 (next key 4) reloads page 3. If that page had a null next key, the result is null
        // and the refresh starts again at page 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
