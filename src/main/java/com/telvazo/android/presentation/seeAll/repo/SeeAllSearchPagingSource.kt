/*
 * Loads search results page by page for a paging pipeline. Each load fetches one numbered page of
 * the query from the search API, converts it into list items, and passes the response's total to
 * an optional callback.
 */
package com.telvazo.android.presentation.seeAll.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.support.ListItem
import app.support.ProfileViewModel
import com.telvazo.android.data.models.main.container.ContainerSuperModel
import com.telvazo.android.data.repo.search.api.SearchAPIService
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Retrofit

class SeeAllSearchPagingSource(
    retrofitAPI: Retrofit,
    private val query: String,
    profileViewModel: ProfileViewModel
) : PagingSource<Int, ListItem>() {

    private val searchApi = retrofitAPI.create(SearchAPIService::class.java)

    // Receives the total number of results reported by each loaded page
    var totalLoaded: ((Int) -> Unit)? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> {
        // A null key means the initial load, so paging starts at page 1.
        val nextPageNumber = params.key ?: 1
        return try {
            val model = searchApi.searchCatalogue(query, nextPageNumber).data
            val adapterModels =
                DataModelUtils().from(model)

            totalLoaded?.invoke(model.total)
            // An empty page ends paging because it gets no next key; for example, a non-empty page
            // 3 yields next key 4.
            LoadResult.Page(
                data = adapterModels,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber,
                nextKey = if (adapterModels.isNotEmpty()) nextPageNumber.plus(1) else null
            )
        } catch (e: IOException) {
            // Only network and HTTP failures become error results; any other exception escapes
            // load.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? {
        // A refresh always restarts at page 1, whatever position the list was at.
        return 1
    }
}
