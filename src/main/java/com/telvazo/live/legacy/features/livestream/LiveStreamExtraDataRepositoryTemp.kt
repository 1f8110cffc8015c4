/*
 * Fetches full stream details for an event, with or without a voucher and barcode pair, and
 * returns them as FullStreamData. Both lookups receive the body as a plain string, take the object
 * under its "data" key and map it with Gson, then copy in the caller's event name. The Retrofit
 * instance and the API proxy are built lazily on first use and reused afterwards, with the HTTP
 * client supplied by OkHttpClientProvider.
 */
package com.telvazo.live.legacy.features.livestream

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Instrumented
class LiveStreamExtraDataRepositoryTemp(applicationContext: Context) {
    interface StreamApi {
        @GET(value = "pub-api/v4/stream/{eventId}")
        suspend fun getDetailsForEvent(
            @Path("eventId") eventId: String,
            @Query("eventName") eventName: String?,
        ): String

        @GET(value = "pub-api/v4/stream/{eventId}/{voucherCode}/{barcodeId}")
        suspend fun getDetailsForEventWithTicket(
            @Path("eventId") eventId: String,
            @Path("voucherCode") voucherCode: String,
            @Path("barcodeId") barcodeId: String,
            @Query("eventName") eventName: String?,
        ): String
    }

    /**
     * ScalarsConverterFactory lets the API methods return the raw response body as a String, so
     * JSON parsing happens in this class rather than in Retrofit.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://backend.livestream.example")
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(OkHttpClientProvider.createClient(applicationContext))
            .build()
    }

    private val streamDetailsApi: StreamApi by lazy { retrofit.create(StreamApi::class.java) }

    suspend fun getDetailsForEvent(eventId: String, eventName: String): FullStreamData {
        val response = streamDetailsApi.getDetailsForEvent(eventId, null)
        return Gson().let {
            // Fails with an exception when the body is not a JSON object or when its "data" entry
            // is absent or not an object.
            val jsonObject = JsonParser().parse(response).asJsonObject.get("data").asJsonObject
            GsonInstrumentation.fromJson(it, jsonObject, FullStreamData::class.java)
                .apply {
                    // The event name comes from the caller, not from the response.
                    this.eventName = eventName
                }
        }
    }

    suspend fun getDetailsForEventWithTicket(eventId: String, voucherCode: String, barcodeId: String, eventName: String): FullStreamData {
        val response = streamDetailsApi.getDetailsForEventWithTicket(eventId, voucherCode, barcodeId,null)
        return Gson().let {
            val jsonObject = JsonParser().parse(response).asJsonObject.get("data").asJsonObject
            GsonInstrumentation.fromJson(it, jsonObject, FullStreamData::class.java)
                .apply {
                    this.eventName = eventName
                }
        }
    }
}
