/*
 * Wraps the remind and un-remind requests for an event in cold flows that report progress as
 * Resource values. Each flow first emits LOADING, then SUCCESS with the body's data, or ERROR
 * built by toErrorResult from the failed response. Exceptions thrown while requesting become an
 * ERROR through catch. flowOn runs the request on Dispatchers.IO, so callers may collect on any
 * dispatcher, and each collection sends a new request.
 */
package com.telvazo.android.data.repo.remindme.repo

import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.android.data.repo.remindme.api.RemindmeAPIService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class RemindMeRepository @Inject constructor(
    private val api: RemindmeAPIService
) {
    /**
     * Reads the error body text with string(), which consumes that body, so each response should
     * pass through here only once.
     */
    private fun toErrorResult(response: Response<*>): ApiError {
        return ApiError.fromResponse(
            response.code(),
            response.message(),
            response.errorBody()?.string()
        )
    }

    fun remindMe(eventId: String): Flow<Resource<EventReminderResponse?>> =
        flow<Resource<EventReminderResponse?>> {
            emit(Resource(Status.LOADING, null, null))
            val response = api.remindMe(eventId)
            if (response.isSuccessful) {
                // SUCCESS can still carry null data when the body or its data field is null.
                emit(Resource(Status.SUCCESS, response.body()?.data, null))
            } else {
                emit(Resource(Status.ERROR, null, toErrorResult(response)))
            }

        // Failures thrown while requesting are reported as an error with code 99
        }.catch { emit(Resource(Status.ERROR, null, ApiError.fromResponse("99".toInt(), it.message, null))) }
            .flowOn(Dispatchers.IO)

    /**
     * Mirrors remindMe step for step but calls api.unRemindMe.
     */
    fun unRemindMe(eventId: String): Flow<Resource<EventReminderResponse?>> =
        flow<Resource<EventReminderResponse?>> {
            emit(Resource(Status.LOADING, null, null))
            val response = api.unRemindMe(eventId)
            if (response.isSuccessful) {
                emit(Resource(Status.SUCCESS, response.body()?.data, null))
            } else {
                emit(Resource(Status.ERROR, null, toErrorResult(response)))
            }

        // Failures thrown while requesting are reported as an error with code 99
        }.catch { emit(Resource(Status.ERROR, null, ApiError.fromResponse("99".toInt(), it.message, null))) }
            .flowOn(Dispatchers.IO)

}
