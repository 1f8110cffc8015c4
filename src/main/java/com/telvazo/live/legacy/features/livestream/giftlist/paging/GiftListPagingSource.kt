/*
 * Feeds Jetpack Paging with gift lists for one event and request type, ten items per page, loading
 * forward only. A failed load wraps a PagingState2 value in a GiftListPagingException.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.support.PagingState2

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListPagingException
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListRepo

import java.io.IOException

import retrofit2.HttpException

class GiftListPagingSource(
    private val giftListApi: GiftListRepo.GiftListApi,
    private val eventId: String,
    private val requestType: String

) : PagingSource<Int, GiftListItemModel>() {

    /**
     * Null makes each refresh start again from page one, because load treats a missing key as 1.
     */
    override fun getRefreshKey(state: PagingState<Int, GiftListItemModel>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GiftListItemModel> {
        return try {
            val page = params.key ?: 1
            val apiResponse = giftListApi.getGiftListUniverse(eventId, 10, page, requestType)
            // Null data gives an error that holds the server message as PagingError, or Idle when
            // that message is null.
            apiResponse.data?.let { data ->
                val nextPage =
                    if (data.paginationData.hasNextPage) data.paginationData.page + 1 else null
                // A reply for page 3 with the next flag set gives key 4, otherwise a null key
                // stops further appends.
                return LoadResult.Page(
                    data = data.gifts,
                    prevKey = null,
                    nextKey = nextPage
                )
            } ?: return LoadResult.Error(
                GiftListPagingException(
                    apiResponse.error?.let { PagingState2.PagingError(it) } ?: PagingState2.Idle.instance
                )
            )
        } catch (e: IOException) {
            // IO and HTTP failures both report Idle, so no message reaches the error state.
            LoadResult.Error(GiftListPagingException(PagingState2.Idle.instance))
        } catch (e: HttpException) {
            LoadResult.Error(GiftListPagingException(PagingState2.Idle.instance))
        }
    }
}
