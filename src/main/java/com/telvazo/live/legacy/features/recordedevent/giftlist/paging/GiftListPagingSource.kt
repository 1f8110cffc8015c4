/*
 * Loads pages of gifts for one event and request type from the universe endpoint, for the Paging
 * library. A successful response becomes a page whose next key comes from the server's pagination
 * data. A false success flag, an IOException or an HttpException becomes an error result wrapping
 * a PagingResult.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.support.PagingResult
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListResponsePagedSuperModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.repo.GiftListPagingException
import com.telvazo.live.legacy.features.recordedevent.giftlist.repo.GiftListRepo
import java.io.IOException
import retrofit2.HttpException

class GiftListPagingSource(
    private val giftListApi: GiftListRepo.GiftListApi,
    private val eventId: String,
    private val requestType: String
) : PagingSource<Int, GiftListItemModel>() {

    override fun getRefreshKey(state: PagingState<Int, GiftListItemModel>): Int? {
        // With no refresh key, a refresh falls back to the null-key default in load, which is page
        // 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GiftListItemModel> {
        return try {
            // A null key means the first load, so numbering starts at 1. The limit sent is fixed
            // at 10, whatever params.loadSize asks for.
            val page = params.key ?: 1
            val response: GiftListResponsePagedSuperModel = giftListApi.getGiftListUniverse(eventId, 10, page, requestType)
            val success = response.status
            if (success) {

                val result =
                    response.data.gifts

                return LoadResult.Page(
                    data = result,
                    prevKey = null,
                    nextKey = if (response.data.paginationData.hasNextPage) response.data.paginationData.page + 1 else null
                )
            } else {
                val error = response.error
                // A null error message becomes PagingResult.Empty rather than a PagingError.
                return LoadResult.Error(GiftListPagingException(if (error != null) PagingResult.PagingError(error) else PagingResult.Empty))
            }
        } catch (e: IOException) {
            // Network and HTTP failures carry no message. Any other exception type is not caught
            // here and escapes load.
            LoadResult.Error(GiftListPagingException(PagingResult.Empty))
        } catch (e: HttpException) {
            LoadResult.Error(GiftListPagingException(PagingResult.Empty))
        }
    }
}
