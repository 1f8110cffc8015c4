/*
 * Wraps the reminder endpoints of a Retrofit service in cold flows that report progress as
 * Resource values. Each of the three calls follows one pattern: emit LOADING, make the request,
 * then emit SUCCESS with the body's data or an ERROR built from the HTTP response. Exceptions
 * thrown during the request become an ERROR with code 99 through the companion helpers. Every flow
 * runs on Dispatchers.IO, and each collection makes a fresh request.
 */
package com.telvazo.live.legacy.features.livestream.remindme

import android.content.Context
import app.support.ApiError
import app.support.EventReminderApi
import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.android.data.repo.event.RemindmeAPIService
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemindMeRepository(context: Context) : EventReminderApi {

    /**
     * Built once in init over the client from OkHttpClientProvider.createAuthenticatedClient, and
     * shared by all three calls.
     */
    private val apiService: RemindmeAPIService

    companion object {
        private fun errorFromResponse(repo: RemindMeRepository, response: Response<*>): ApiError {
            // Keeps the HTTP status code and message. errorBody()?.string() consumes the body
            // once, and a missing body gives null text.
            return ApiError.create(response.code(), response.message(), response.errorBody()?.string())
        }

        private fun errorFromThrowable(repo: RemindMeRepository, e: Throwable): ApiError {
            // 99 fills the place of an HTTP status when the request threw instead of returning a
            // response. The message may be null.
            return ApiError.create(99, e.message, null)
        }
    }

    init {
        val client = OkHttpClientProvider.createAuthenticatedClient(context)
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.reminder-host.example")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Gson converts the JSON replies into the response types declared on RemindmeAPIService.
        apiService = retrofit.create(RemindmeAPIService::class.java)
    }

    override fun unRemindMe(eventId: String): Flow<Resource<EventReminderResponse?>> = flow<Resource<EventReminderResponse?>> {
        // Collectors see LOADING before the network call starts.
        emit(Resource(Status.LOADING, null, null))
        val response = apiService.unRemindMe(eventId)
        if (response.isSuccessful) {
            // A successful call with an empty body still yields SUCCESS, with null data.
            emit(Resource(Status.SUCCESS, response.body()?.data, null))
        } else {
            // Non-2xx statuses arrive here rather than in catch, because Retrofit returns them as
            // a Response instead of throwing.
            emit(Resource(Status.ERROR, null, errorFromResponse(this@RemindMeRepository, response)))
        }
    }.catch { emit(Resource(Status.ERROR, null, errorFromThrowable(this@RemindMeRepository, it))) }
        .flowOn(Dispatchers.IO)

    /**
     * Same LOADING, then SUCCESS or ERROR sequence as unRemindMe, against the status endpoint.
     */
    override fun getRemindMeStatus(eventId: String): Flow<Resource<EventReminderResponse?>> = flow<Resource<EventReminderResponse?>> {
        emit(Resource(Status.LOADING, null, null))
        val response = apiService.getRemindMeStatus(eventId)
        if (response.isSuccessful) {
            emit(Resource(Status.SUCCESS, response.body()?.data, null))
        } else {
            emit(Resource(Status.ERROR, null, errorFromResponse(this@RemindMeRepository, response)))
        }
    }.catch { emit(Resource(Status.ERROR, null, errorFromThrowable(this@RemindMeRepository, it))) }
        .flowOn(Dispatchers.IO)

    /**
     * Same sequence again. Because catch sits upstream of flowOn, the exception handling also runs
     * on Dispatchers.IO.
     */
    override fun remindMe(eventId: String): Flow<Resource<EventReminderResponse?>> = flow<Resource<EventReminderResponse?>> {
        emit(Resource(Status.LOADING, null, null))
        val response = apiService.remindMe(eventId)
        if (response.isSuccessful) {
            emit(Resource(Status.SUCCESS, response.body()?.data, null))
        } else {
            emit(Resource(Status.ERROR, null, errorFromResponse(this@RemindMeRepository, response)))
        }
    }.catch { emit(Resource(Status.ERROR, null, errorFromThrowable(this@RemindMeRepository, it))) }
        .flowOn(Dispatchers.IO)
}
