package com.telvazo.live.legacy.features.profile.repo

import app.support.PagingState
import app.support.sb3
import app.support.ub3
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
) : sb3<Int, PerformerEvent>() {

    override fun b(state: ub3<Int, PerformerEvent>): Int? {
        return null
    }

    override suspend fun c(params: sb3.a_2<Int>): sb3.b<Int, PerformerEvent> {
        // Page number to load (start from 1)
        val page = params.a() ?: 1

        try {
            // Execute API call with page and limit parameters
            val response = service.getStreamerEvents(
                userId = userId,
                schedule = schedule.value,
                limit = 10,
                page = page,
            )

            // A response without data is reported as an error, and response.error must then be
            // non-null or this throws.
            return response.data?.let {
                // Server time arrives in seconds and Date takes milliseconds, so 1,700,000,000
                // becomes 1,700,000,000,000; scheduleUnixTime is scaled the same way below.
                val date = Date(it.serverTimeUnix * 1000L)
                val catalog = it.catalog?.onEach { item ->
                    item.serverDate = date
                }
                // No previous key is given; the next key is currentPage + 1 only while nextPage is
                // true.
                sb3.b.b_2(
                    null,
                    if (it.paginationData.nextPage) it.paginationData.currentPage + 1 else null,
                    catalog.orEmpty().map { item -> item.copy(scheduleUnixTime =  item.scheduleUnixTime*1000L) }
                )
            } ?: sb3.b.a_2(GiftListPagingException(PagingState.PagingError(response.error!!)))
        } catch (e: IOException) {
            // Network and HTTP failures yield the Idle state rather than a PagingError.
            return sb3.b.a_2(GiftListPagingException(PagingState.Idle))
        } catch (e: HttpException) {
            return sb3.b.a_2(GiftListPagingException(PagingState.Idle))
        }
    }

    enum class Schedule(val value: String) {
        All("all"), Past("past")
    }

}
