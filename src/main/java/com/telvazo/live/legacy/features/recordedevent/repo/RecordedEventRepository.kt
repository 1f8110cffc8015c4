/*
 * Loads playback details for a recorded event through an authenticated Retrofit service and
 * reports progress as Resource values. Each collection emits LOADING first, then a SUCCESS or an
 * ERROR. Any exception thrown while fetching becomes an ERROR instead of reaching the collector.
 */
package com.telvazo.live.legacy.features.recordedevent.repo

import app.support.ApiError
import app.support.ApsaraInfoSource
import app.support.Resource
import android.content.Context
import com.telvazo.android.data.models.apsara.ApsaraData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.apsara.ApsaraAPIService
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RecordedEventRepository(
    context: Context,
) : ApsaraInfoSource {
    /**
     * Built once per repository, with the authenticated OkHttp client; Gson maps JSON bodies onto
     * the service's response types.
     */
    private val apiService =
        Retrofit
            .Builder()
            .baseUrl("https://api.recorded-events.example")
            .client(
                OkHttpClientProvider.createAuthenticatedClient(context),
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApsaraAPIService::class.java)

    override fun fetchVideoInfo(liveEventId: String): Flow<Resource<ApsaraData>> =
        flow<Resource<ApsaraData>> {
            emit(Resource(Status.LOADING, null, null))
            // Runs on Dispatchers.IO because of the flowOn below, so collecting on the main thread
            // does not block it.
            val response = apiService.getApsaraDetailRecordedEvent(liveEventId)
            if (response.isSuccessful) {
                val result =
                    response.body()
                        ?.data
                // A successful response with no body or no data still reports SUCCESS, with null
                // data.
                emit(Resource(Status.SUCCESS, result, null))
            } else {
                // Non-2xx responses become an ApiError carrying the HTTP code, the status message
                // and the raw error body text.
                val apiError =
                    ApiError.create(
                        code = response.code(),
                        message = response.message(),
                        body = response.errorBody()?.string(),
                    )
                emit(Resource(Status.ERROR, null, apiError))
            }
        }.catch { e ->
            val apiError =
                ApiError.create(
                    code = "99".toInt(),
                    message = e.message,
                    body = null,
                )
            // Exceptions thrown upstream, such as network failures, end here; the error keeps the
            // exception message but has no body.
            emit(Resource(Status.ERROR, null, apiError))
        }.flowOn(Dispatchers.IO)
}
