/*
 * Fetches details of a live stream for an event from one REST path and returns them as
 * FullStreamData. Two Retrofit APIs are built lazily over the same interface: one decodes JSON
 * through Gson into typed responses, and the other returns the raw body as a string.
 * getDetailForEvent wraps the typed call in a Flow of Resource states: loading, then success or
 * error. The two suspend methods take the raw string, pull out its "data" object by hand, and put
 * the caller's userName on the result.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.ApiError
import app.support.LogHub
import app.support.Resource
import android.content.Context
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.universe.UniverseAPIResponse
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Instrumented
class LiveStreamExtraDataRepository(context: Context) {
    // Returns raw response bodies as strings
    private val streamDetailsApi = lazy {
        // The builder runs only on the first access to the property, so no Retrofit or OkHttp
        // setup happens until a request is made; each property calls createAuthenticatedClient
        // itself.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(context))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
        retrofit.create<StreamApi>()
    }

    /**
     * The Gson converter lets Retrofit decode the body into UniverseAPIResponse<FullStreamData>;
     * only getDetailForEvent uses this instance.
     */
    private val streamDetailApi = lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(OkHttpClientProvider.createAuthenticatedClient(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create<StreamApi>()
    }

    fun getDetailForEvent(
        eventId: String,
        eventName: String?,
        barcodeId: String?,
        voucherCode: String?
    ): Flow<Resource<FullStreamData?>> =
        flow<Resource<FullStreamData?>> {
            // LOADING is emitted before the network call so collectors can show progress first.
            emit(Resource(Status.LOADING, null, null))
            // The ticket endpoint is used when either code is non-empty. For example, barcodeId
            // null and voucherCode "A1" choose the ticket call, and Retrofit leaves out the null
            // bcd query.
            val response = if (barcodeId.isNullOrEmpty() && voucherCode.isNullOrEmpty()) {
                streamDetailApi.value.getDetailForEvent(eventId, eventName)
            } else {
                streamDetailApi.value.getDetailForEventWithTicket(
                    eventId,
                    voucherCode,
                    barcodeId,
                    eventName
                )
            }
            // A 2xx response with no body still emits SUCCESS, with null data.
            if (response.isSuccessful) {
                val responseBody = response.body()?.data
                emit(Resource(Status.SUCCESS, responseBody, null))
            } else {
                // Non-2xx responses keep their HTTP code, message and error body text in the
                // ApiError.
                val apiError = ApiError.create(
                    response.code(),
                    response.message(),
                    response.errorBody()?.string()
                )
                emit(Resource(Status.ERROR, null, apiError))
            }
        }.catch {
            // Exceptions thrown upstream, such as network failures, become an ERROR with code 99
            // and the exception message instead of ending the flow.
            emit(Resource(Status.ERROR, null, ApiError.create(99.toString().toInt(), it.message, null)))
        }.flowOn(Dispatchers.IO)


    suspend fun getDetailForTicketedEvent(
        eventId: String,
        voucherCode: String,
        barcodeId: String,
        userName: String
    ): FullStreamData {
        // Unlike the flow method, this has no catch, so parse and network exceptions reach the
        // caller.
        val streamApi = streamDetailsApi.value
        val response =
            streamApi.getDetailsForEventWithTicket(eventId, voucherCode, barcodeId, null)
        // The "data" member must be a JSON object; if it is missing or of another type,
        // asJsonObject throws.
        val jsonObject = JsonParser().parse(response).asJsonObject
        val dataJsonObject = jsonObject["data"].asJsonObject
        val data = Gson().fromJson(dataJsonObject, FullStreamData::class.java)
        data.userName = userName
        return data
    }

    /**
     * Same parsing as the ticketed call, but without voucher or barcode queries.
     */
    suspend fun getDetailForLiveEvent(eventId: String, userName: String): FullStreamData? {
        val streamApi = streamDetailsApi.value
        val response = streamApi.getDetailsForEvent(eventId, null)
        val jsonObject = JsonParser().parse(response).asJsonObject
        val dataJsonObject = jsonObject["data"].asJsonObject
        val data = Gson().fromJson(dataJsonObject, FullStreamData::class.java)
        data?.userName = userName
        LogHub.e("retval data $data")
        return data
    }

    /**
     * All four endpoints share one URL template and differ only in query parameters and in whether
     * they return a raw String or a parsed Response.
     */
    interface StreamApi {

        @GET("gostream/api/v2/event_detail/{eventId}")
        suspend fun getDetailsForEvent(
            @Path("eventId") eventId: String,
            @Query("eventName") eventName: String?
        ): String


        @GET("gostream/api/v2/event_detail/{eventId}")
        suspend fun getDetailForEvent(
            @Path("eventId") eventId: String,
            @Query("eventName") eventName: String?
        ): Response<UniverseAPIResponse<FullStreamData>>

        @GET("gostream/api/v2/event_detail/{eventId}")
        suspend fun getDetailForEventWithTicket(
            @Path("eventId") eventId: String?,
            @Query("vcd") voucherCode: String?,
            @Query("bcd") barcodeId: String?,
            @Query("eventName") eventName: String?
        ): Response<UniverseAPIResponse<FullStreamData>>


        @GET("gostream/api/v2/event_detail/{eventId}")
        suspend fun getDetailsForEventWithTicket(
            @Path("eventId") eventId: String,
            @Query("vcd") voucherCode: String?,
            @Query("bcd") barcodeId: String?,
            @Query("eventName") eventName: String?
        ): String

    }
}
