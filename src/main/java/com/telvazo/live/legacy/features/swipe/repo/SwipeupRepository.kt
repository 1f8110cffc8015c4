/*
 * Wraps a Retrofit service that fetches one page of swipe-up events and exposes the result as a
 * cold Flow of Resource states. Each collection first emits LOADING, then either SUCCESS with the
 * response data or ERROR with an ApiError built from the HTTP code, message and error body.
 * Exceptions thrown while fetching, including network failures, are caught and turned into a final
 * ERROR. The primary constructor accepts any SwipeupService, while the secondary one builds a
 * service itself.
 */
package com.telvazo.live.legacy.features.swipe.repo

import android.content.Context
import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.swipeup.SwipeupData
import com.telvazo.android.data.models.swipeup.SwipeupResponse
import com.telvazo.live.legacy.features.swipe.repo.api.SwipeupService
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SwipeupRepository(private val repo: SwipeupService) {

    /**
     * Loads the swipe-up event list over the authenticated HTTP client, decoding JSON with Gson.
     * Service paths start with "/", so they resolve from the host root of this base URL.
     */
    constructor(context: Context) : this(
        Retrofit.Builder().baseUrl("https://api.events.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(context))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(SwipeupService::class.java)
    )

    // Page size of 10 items per request
    fun getSwipeupData(next: Long, category: String?, performer: String?) =
        getLiveStreamList(category, performer, 10L, next)

    /**
     * The arguments are passed to the service in the same order. getSwipeupData maps its category
     * to genres and its performer to performerUserName.
     */
    fun getLiveStreamList(
        genres: String?,
        performerUserName: String?,
        size: Long,
        next: Long
    ): Flow<Resource<SwipeupData>> {
        // The request runs once for each collector, because nothing is cached between collections.
        return flow<Resource<SwipeupData>> {
            emit(Resource(Status.LOADING, null, null))
            val response: Response<SwipeupResponse> = repo.getLiveStreamList(
                genres,
                performerUserName,
                size,
                next
            )
            if (response.isSuccessful) {
                // A successful response with an empty body still yields SUCCESS, but with null
                // data.
                emit(Resource(Status.SUCCESS, response.body()?.data, null))
            } else {
                // Reading errorBody as a string consumes it, so it can be read only once.
                emit(Resource(Status.ERROR, null, ApiError.from(response.code(), response.message(), response.errorBody()?.string())))
            }
        }.catch { error ->
            emit(
                Resource(
                    Status.ERROR,
                    null,
                    ApiError.from(Integer.parseInt("99"), error.message, null)
                )
            )
        }
    }

}
