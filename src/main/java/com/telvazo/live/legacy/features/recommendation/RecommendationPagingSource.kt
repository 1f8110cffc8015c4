/*
 * Paging source for recommendation catalog items. Each load asks the service for ten items at the
 * page number held in the key. It reports the header strings to onHeaderUpdated on every load
 * whose call returns, then returns a page whose next key comes from the server's pagination block.
 * Pages only move forward, and a refresh starts again from the first page.
 */
package com.telvazo.live.legacy.features.recommendation

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.support.RecommendationArgument
import com.telvazo.live.legacy.features.recommendation.api.RecommendationAPIService
import com.telvazo.live.legacy.features.recommendation.model.Catalog
import retrofit2.HttpException
import java.io.IOException

class RecommendationPagingSource(
    private val recommendationApi: RecommendationAPIService,
    private val onHeaderUpdated: ((title: RecommendationArgument) -> Unit)?
) : PagingSource<Int, Catalog>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Catalog> {
        return try {
            // The initial load has no key, so paging starts at page 1.
            val currentPage = params.key ?: 1

            // The page size is fixed at 10 here, whatever params.loadSize asks for.
            val response = recommendationApi.getRecommendation(
                10,
                currentPage
            )

            val title = response.data?.title.orEmpty()
            val emptyTitle = response.data?.emptyTitle.orEmpty()
            val emptyMessage = response.data?.emptyMessage.orEmpty()

            // This runs on every page load, not just the first, and before the null check below,
            // so a response without data still pushes empty strings to the header.
            onHeaderUpdated?.invoke(RecommendationArgument(title, emptyTitle, emptyMessage))

            val catalog = response.data?.catalog.orEmpty()
            // Worked example: page 3 with nextPage true gives key 4; nextPage false gives null,
            // which ends the list.
            val nextKey = response.data?.let {
                if (it.pagination.nextPage) {
                    it.pagination.page + 1
                } else {
                    null
                }
            }

            // A response without data becomes an error rather than an empty page.
            if (response.data != null) {
                LoadResult.Page(
                    data = catalog,
                    prevKey = null,
                    nextKey = nextKey
                )
            } else {
                LoadResult.Error(RuntimeException())
            }
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Returning null makes every refresh load from page 1 again.
     */
    override fun getRefreshKey(state: PagingState<Int, Catalog>): Int? {
        return null
    }

}
