/*
 * Builds a paged stream of search results for one set of filters, creating a new
 * SeeAllSearchPagingSource2 each time the Pager asks for one. Every source gets a listener that
 * copies its reported total into totalCount, so the count is shared across refreshes.
 */
package com.telvazo.android.presentation.seeAll2.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.MutableLiveValue
import com.telvazo.android.data.models.search.SearchResultModel
import com.telvazo.android.data.repo.search.api.SearchAPIService2
import kotlinx.coroutines.flow.Flow

class SeeAllSearchRepo2(private val searchAPIService: SearchAPIService2) {
     /**
      * Holds -1 until a load reports a total.
      */
     val totalCount = MutableLiveValue(-1)
    fun getSearchResultStream(
        catalogueType: String,
        tags: String,
        genres: String,
        searchType: String
    ): Flow<PagingData<SearchResultModel>> =
        Pager(
            PagingConfig(pageSize = 9, enablePlaceholders = false),
            pagingSourceFactory = {
                SeeAllSearchPagingSource2(
                    searchAPIService2 = searchAPIService,
                    searchType,
                    catalogueType = catalogueType,
                    genres = genres,
                    tags = tags
                ).also { pagingSource ->
                    pagingSource.totalCountListener = {
                        val currentCountVal = totalCount.getValue()
                        if (currentCountVal == null || (currentCountVal != it)) {
                            // Writes only when the total differs, so a later page reporting 120
                            // after 120 leaves the value alone.
                            totalCount.setValue(it)
                        }
                    }
                }
            }
        ).flow
}
