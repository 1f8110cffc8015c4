/*
 * Models an error reply with an untyped data payload and an optional list of GojekError entries.
 * getErrorDataString turns the payload back into JSON text.
 */
package com.telvazo.android.data.models.auth.common

import androidx.annotation.Keep
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.DateTypeAdapter
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date

@Keep
@Instrumented
data class ErrorResponse(
    @SerializedName("data")
    val data: Any? = null,
    @SerializedName("errors")
    val errors: List<GojekError>?
) {
    fun getErrorDataString(): String {
        // Builds a new Gson on each call, keeps field names unchanged and handles Date values with
        // DateTypeAdapter.
        val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()
        // Serializes data as a Map through the GsonInstrumentation wrapper.
        return GsonInstrumentation.toJson(gson, data, Map::class.java)
    }
}
