/*
 * Exposes follow and unfollow requests as flows of Resource values, using a Retrofit service
 * created once in init over an authenticated OkHttp client built from the context. Each flow emits
 * LOADING before its request, then one outcome: SUCCESS with the body's data, or ERROR built by
 * toError for a non-2xx status. Any exception raised upstream, including one thrown while reading
 * the error body, is turned by catch into an ERROR with code 99 and the exception's message.
 */
package com.telvazo.live.legacy.features.profile.repo

import kotlinx.coroutines.Dispatchers
import android.content.Context
import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.follow.FollowPerformerAPIService
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FollowPerformerRepository(context: Context) {
    private val apiService: FollowPerformerAPIService

    init {
        val client = OkHttpClientProvider.createAuthenticatedClient(context)
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        apiService = retrofit.create(FollowPerformerAPIService::class.java)
    }

    /**
     * Shared by both flows for non-2xx responses; reading the error body as text consumes it.
     */
    private fun toError(response: Response<*>): ApiError =
        ApiError.create(
            response.code(),
            response.message(),
            response.errorBody()?.string(),
        )

    /**
     * Cold flow: each collection sends a new request and emits LOADING, then exactly one SUCCESS
     * or ERROR. flowOn(Dispatchers.IO) moves the request and catch into that context, not the collector's.
     */
    fun followPerformer(streamerUserId: String): Flow<Resource<FollowData>> = flow<Resource<FollowData>> {
        // LOADING goes out before the request, so collectors see it even when the request then
        // fails and an ERROR follows.
        emit(Resource(Status.LOADING, null, null))
        val response = apiService.followStreamer(streamerUserId)
        if (response.isSuccessful) {
            // A 2xx response with no body still emits SUCCESS, with null data.
            emit(Resource(Status.SUCCESS, response.body()?.data, null))
        } else {
            emit(Resource(Status.ERROR, null, toError(response)))
        }
    }.catch { e ->
        emit(Resource(Status.ERROR, null, ApiError.create(99, e.message, null)))
    }.flowOn(Dispatchers.IO)

    /**
     * Same LOADING-then-outcome contract as followPerformer, except the id may be null and is
     * passed to the service as is.
     */
    fun unfollowPerformer(streamerUserId: String?): Flow<Resource<FollowData>> = flow<Resource<FollowData>> {
        emit(Resource(Status.LOADING, null, null))
        val response = apiService.unfollowStreamer(streamerUserId)
        if (response.isSuccessful) {
            emit(Resource(Status.SUCCESS, response.body()?.data, null))
        } else {
            emit(Resource(Status.ERROR, null, toError(response)))
        }
    }.catch { e ->
        emit(Resource(Status.ERROR, null, ApiError.create(99, e.message, null)))
    }.flowOn(Dispatchers.IO)
}
