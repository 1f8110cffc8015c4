/*
 * Pages a token chest's history by page number, starting at 1 and using the requested load size
 * per request. A successful response becomes a page with keys on either side, and an unsuccessful
 * one becomes an error wrapping the first API error. IO and HTTP exceptions are returned as load
 * errors rather than thrown.
 */
package com.telvazo.android.data.repo.token

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.token.TokenHistory
import com.telvazo.android.data.repo.token.api.TokenService
import com.telvazo.android.data.utils.GoPlayAPIException
import java.io.IOException
import retrofit2.HttpException

class TokenHistoryPagingSource(
    private val tokenService: TokenService,
    private val tokenChestId: String
) : PagingSource<Int, TokenHistory>() {

    /**
     * Returning null makes a refresh restart with a null key, which load turns into page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TokenHistory>): Int? = null

    override suspend fun load(params: LoadParams<Int>):
            LoadResult<Int, TokenHistory> {
        return try {
            val position = params.key ?: 1
            val response = tokenService.getTokenBalanceHistories(tokenChestId, position, params.loadSize)
            return if (response.isSuccessful) {
                // A missing body or data gives an empty list, which also ends paging.
                val histories = response.body()?.data?.histories ?: listOf()
                LoadResult.Page(
                    data = histories,
                    prevKey = if (position == 1) null else position - 1,
                    nextKey = if (histories.isEmpty()) null else position + 1
                )
            } else {
                // Falls back to a default Errors when no error entry is present.
                val error = response.body()?.error?.firstOrNull() ?: Errors()
                LoadResult.Error(GoPlayAPIException(error))
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }

    }
}
