/*
 * Fetches the detail of one video from the API service and reports it as a flow of Resource
 * values. The flow emits a loading value first, then either a success carrying the body or an
 * error carrying the error body parsed by Gson along with the HTTP code and message. Any exception
 * thrown while doing this ends the flow with an error Resource that has no data and the fixed code
 * 99. A null body also ends this way.
 */
package com.telvazo.android.data.repo.apsara

import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.apsara.ApsaraDetail
import com.telvazo.android.data.models.network.Status
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ApsaraAPIRepository(
    private val apiService: ApsaraAPIService,
    private val gson: Gson
) {

    fun getApsaraDetailVOD(videoUid: String): Flow<Resource<ApsaraDetail>> = flow<Resource<ApsaraDetail>> {
        emit(Resource(Status.LOADING, null, null))

        val response = apiService.getApsaraDetailVOD(videoUid)
        if (response.isSuccessful) {
            emit(Resource(Status.SUCCESS, response.body()!!, null))
        } else {
            // The error body is parsed into the same model as a successful response
            val detail = gson.fromJson(response.errorBody()?.string(), ApsaraDetail::class.java)
            emit(
                Resource(
                    Status.ERROR,
                    detail,
                    ApiError.create(response.code(), response.message(), null)
                )
            )
        }
    }.catch { exception ->
        val errorCode = 99
        // When the request itself throws, collectors see the loading value followed by this error.
        emit(Resource(Status.ERROR, null, ApiError.create(errorCode, exception.message, null)))
    }
}
