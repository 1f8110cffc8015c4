package com.telvazo.live.legacy.features.profile.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.support.PagingState2
import com.telvazo.android.data.models.streamerprofile.PerformerEvent
import com.telvazo.android.data.repo.streamerprofile.api.StreamerProfileAPIService
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListPagingException
import retrofit2.HttpException
import java.io.IOException
import java.util.Date

class StreamerEventPagingSource(
    private val service: StreamerProfileAPIService,
    private val userId: String,
    private val schedule: Schedule
) : PagingSource<Int, PerformerEvent>() {

    override fun getRefreshKey(state: PagingState<Int, PerformerEvent>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PerformerEvent> {
        // Page number to load (start from 1)
        val page = params.key ?: 1

        try {
            // Execute API call with page and limit parameters
            val response = service.getStreamerEvents(userId, schedule.value, 10, page)

            // A response without data is reported as an error; without response.error it is Idle.
            return response.data?.let {
                // Server time arrives in seconds and Date takes milliseconds, so 1,700,000,000
                // becomes 1,700,000,000,000; scheduleUnixTime stays in seconds (PortraitItem scales it).
                val date = Date(it.serverTimeUnix * 1000L)
                val catalog = it.catalog?.onEach { item ->
                    item.serverDate = date
                }
                // No previous key is given; the next key is currentPage + 1 only while nextPage is
                // true.
                LoadResult.Page(
                    prevKey = null,
                    nextKey = if (it.paginationData.nextPage) it.paginationData.currentPage + 1 else null,
                    data = catalog.orEmpty()
                )
            } ?: LoadResult.Error(GiftListPagingException(response.error?.let { PagingState2.PagingError(it) } ?: PagingState2.Idle.instance))
        } catch (e: IOException) {
            // Network and HTTP failures yield the Idle state rather than a PagingError.
            return LoadResult.Error(GiftListPagingException(PagingState2.Idle.instance))
        } catch (e: HttpException) {
            return LoadResult.Error(GiftListPagingException(PagingState2.Idle.instance))
        }
    }

    enum class Schedule(val value: String) {
        All("all"), Past("past")
    }

}
