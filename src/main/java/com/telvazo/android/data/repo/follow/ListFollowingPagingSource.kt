/*
 * Loads the performers the user follows, one page at a time, keyed by a cursor string taken from
 * the server's next link. Each request asks for 20 items. Paging only goes forward, because the
 * previous key is always null.
 */
package com.telvazo.android.data.repo.follow

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telvazo.android.data.models.followperformer.ListPerformerItem

class ListFollowingPagingSource(private val apiService: FollowPerformerAPIService) :
    PagingSource<String, ListPerformerItem>() {

    /**
     * A null refresh key makes a refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ListPerformerItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ListPerformerItem> {

        return try {
            val currentPage = params.key
            // On the first load the key is null, so the service is asked for the first page.
            val response = apiService.getFollowing(20, currentPage)
            val responseBody = response.body()
            if (responseBody != null && responseBody.success) {
                val listFollowings = responseBody.data.followings
                val previousPage: String? = null
                var nextPage: String? = null

                if (responseBody.data.next.isNotEmpty()) {
                    // Takes the value of the link's second query parameter. For example,
                    // "...?limit=20&cursor=abc" is split on "&" to give "cursor=abc", and
                    // splitting that on "=" gives "abc". If the link has no "&", the index error
                    // is caught below as an Error.
                    nextPage = responseBody.data.next.split("&")[1].split("=")[1]
                }

                LoadResult.Page(data = listFollowings, prevKey = previousPage, nextKey = nextPage)
            } else {
                // A missing body or a false success flag is reported as an Error holding an empty
                // exception.
                LoadResult.Error(Exception());
            }

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
