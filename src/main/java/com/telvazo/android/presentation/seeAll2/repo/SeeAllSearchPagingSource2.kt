/*
 * Loads catalogue search results page by page for the Paging library, sending the fixed filters
 * from its constructor to the search API with a page number and a limit of 20. Each successful
 * load stamps live events with the server's time, reports the server's total count through an
 * optional listener, and returns the page with its keys; IO and HTTP failures become error results
 * instead of being thrown.
 */
package com.telvazo.android.presentation.seeAll2.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telvazo.android.data.models.search.SearchResultModel
import com.telvazo.android.data.models.search.SearchResultPageModelWrapper
import com.telvazo.android.data.repo.search.api.SearchAPIService2
import retrofit2.HttpException
import java.io.IOException

class SeeAllSearchPagingSource2(
    private val searchAPIService2: SearchAPIService2,
    private val searchType: String,
    private val genres: String?,
    private val catalogueType: String?,
    private val tags: String?,
) : PagingSource<Int, SearchResultModel>() {
    private val pageSize = 20
    var totalCountListener: ((Int) -> Unit)? = null

    // Refreshing always restarts from the first page.
    override fun getRefreshKey(state: PagingState<Int, SearchResultModel>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultModel> {
        // A null key means the initial load, which starts at page 1.
        val page: Int = params.key ?: 1
        return try {
            val searchResult: SearchResultPageModelWrapper = searchAPIService2.searchCatalogue(
                countryCode = catalogueType,
                g = genres,
                t = tags,
                st = searchType,
                page = page,
                limit = pageSize,
            )

            val serverTimeUnix = searchResult.data.serverUnixTime
            val catalog = searchResult.data.catalog
            catalog.forEach { model ->
                if (model is SearchResultModel.LiveEvent) {
                    // Uses the time taken from this same response.
                    model.updateServerTimeUnix(serverTimeUnix)
                }
            }

            totalCountListener?.invoke(searchResult.data.paginationData.total)

            // An empty catalog sets nextKey to null, which ends forward paging.
            LoadResult.Page(
                data = catalog,
                prevKey = if (page == 1) null else page,
                nextKey = if (catalog.isEmpty()) null else page + 1
            )
        } catch (e:IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

}
