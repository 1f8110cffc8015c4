/*
 * Builds one Retrofit service per instance, using an authenticated OkHttp client and Gson, and
 * serves streamer profile and event data from it. Both event lists are paged flows of ten items
 * with no placeholders, and they differ only in the schedule given to StreamerEventPagingSource.
 * Profile details arrive as a Resource flow that emits LOADING first and then one success or error
 * result, running on the IO dispatcher. A suspend call fetches the whole event list in one
 * request.
 */
package com.telvazo.live.legacy.features.profile.repo

import app.support.ApiError
import app.support.Resource
import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.streamerprofile.PerformerEvent
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.android.data.repo.streamerprofile.api.StreamerProfileAPIService
import com.telvazo.android.data.utils.NullResponseException
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import java.io.IOException
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StreamerProfileRepository(
    context: Context
) {

    /**
     * Assigned once in init, so every method and paging source shares the same service and client.
     */
    private val streamerProfileService: StreamerProfileAPIService

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        streamerProfileService = retrofit.create(StreamerProfileAPIService::class.java)
    }

    /**
     * Pager calls the factory again each time a source is invalidated, so every refresh gets a new
     * past-events source.
     */
    fun getStreamerPastEventsData(
        streamerUserId: String,
    ): Flow<PagingData<PerformerEvent>> = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = {
            StreamerEventPagingSource(
                service = streamerProfileService,
                userId = streamerUserId,
                schedule = StreamerEventPagingSource.Schedule.Past
            )
        }
    ).flow

    fun getStreamerProfileActual(streamerUserId: String): Flow<Resource<StreamerProfileDetails>> = flow<Resource<StreamerProfileDetails>> {
        try {
            val response = streamerProfileService.getStreamerProfileDirect(streamerUserId)

            // If both data and error are null, nothing follows the LOADING emission.
            response.data?.let {
                emit(Resource(Status.SUCCESS, it, null))
            } ?: response.error?.let {
                // Only the first error is reported. An empty list makes first() throw, and the
                // catch operator below turns that into ERROR.
                val apiError = it.first()
                emit(Resource(Status.ERROR, null, ApiError.create("99".toInt(), apiError.message, null)))
            }

        } catch (e: IOException) {
            // IOException and HttpException give an empty message. Any other exception goes to the
            // catch operator below.
            emit(Resource(Status.ERROR, null, ApiError.create("99".toInt(), "", null)))
        } catch (e: HttpException) {
            emit(Resource(Status.ERROR, null, ApiError.create("99".toInt(), "", null)))
        }
    }
        .onStart {
            // Runs before the request, so collectors always see LOADING first.
            emit(Resource(Status.LOADING, null, null))
        }
        .catch { e ->
            emit(Resource(Status.ERROR, null, ApiError.create("99".toInt(), e.message, null)))
        }
        .flowOn(Dispatchers.IO)

    fun getStreamerUpcomingAndLiveEventsData(
        streamerUserId: String,
    ): Flow<PagingData<PerformerEvent>> = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        pagingSourceFactory = {
            StreamerEventPagingSource(
                service = streamerProfileService,
                userId = streamerUserId,
                schedule = StreamerEventPagingSource.Schedule.All,
            )
        }
    ).flow

    /**
     * Returns the whole "all" event list in one request, with no paging. Each event is given the
     * server's current time; its schedule time stays in seconds, as PortraitItem and the swipe
     * argument read it.
     */
    suspend fun getStreamerUpcomingEventsData(streamerUserId: String): Serializable =
        try {
            // A null catalog gives an empty list. apply changes each event in place, so the
            // returned list holds the original objects. For example, serverTimeUnix 1700000000
            // becomes Date(1700000000000).
            streamerProfileService.getStreamerEvents(streamerUserId, "all", null, null).let { response ->
                response.data?.let {
                    // Server times come in seconds; convert to milliseconds
                    val currentDate = Date(it.serverTimeUnix * 1000)
                    (it.catalog ?: listOf()).map { e -> e.apply { serverDate = currentDate } }
                } ?: listOf()
            } as Serializable
        } catch (e: Exception) {
            // Any failure, including a bad cast, reaches the caller only as NullResponseException.
            throw NullResponseException()
        }
}
