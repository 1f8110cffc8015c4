package com.telvazo.live.legacy.features.swipe.repo

import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.swipeup.SwipeupData
import com.telvazo.android.data.models.swipeup.SwipeupResponse
import com.telvazo.live.legacy.features.swipe.repo.api.SwipeupService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class SwipeupRepository(private val repo: SwipeupService) {
    fun getLiveStreamList(
        genres: String,
        performerUserName: String,
        size: Long,
        next: Long
    ): Flow<Resource<SwipeupData>> {
        // Exceptions thrown while building the flow, such as network failures, become an ERROR
        // with code 99 and the exception message.
        return flow {
            // LOADING is emitted before the request, so collectors always see it first.
            emit(Resource(Status.LOADING, null, null))
            val response: Response<SwipeupResponse> = repo.getLiveStreamList(
                genres,
                performerUserName,
                size,
                next
            )
            if (response.isSuccessful) {
                // A successful response with no body still yields SUCCESS, with null data.
                emit(Resource(Status.SUCCESS, response.body()?.data, null))
            } else {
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
