/*
 * Exposes search results as a Paging flow; the Pager's factory builds a new SearchPagingSource
 * with the same query and source whenever the previous one is invalidated.
 */
package com.telvazo.android.data.repo.search.repo

import adb.DownloadItem
import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.telvazo.android.data.repo.search.api.SearchAPIService
import kotlinx.coroutines.flow.Flow

class SearchFragmentRepo(
    appContext: Context,
    gson: Gson,
    retrofitAPI: SearchAPIService
) {

    val context = appContext
    private val apiService: SearchAPIService = retrofitAPI

    fun getSearchResultStream(searchString: String, searchSource: String): Flow<PagingData<DownloadItem>> {
        // Nine items are requested per page, and with placeholders off the list only grows as
        // pages arrive.
        val itemsLimit = 9
        return Pager(
            config = PagingConfig(pageSize = itemsLimit, enablePlaceholders = false),
            pagingSourceFactory = { SearchPagingSource(context, apiService, searchString, searchSource) }
        ).flow
    }
}
