/*
 * Creates a mobile order for a product through the API service. When the server returns an HTTP
 * error whose body parses as the normal response, that parsed body is returned as if the call had
 * succeeded, so a returned response may describe a failure.
 */
package com.telvazo.android.data.repo.order

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.models.iap.PostMobileCreateBody
import com.telvazo.android.data.models.iap.PostMobileCreateResponse
import com.telvazo.android.data.repo.order.api.MobileOrderAPIService
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.HttpException

@Instrumented
class MobileOrderRepo(
    private val service: MobileOrderAPIService,
    private val gson: Gson
) {

    suspend fun postMobileOrderCreate(productId: String) : PostMobileCreateResponse {
        try {
            return service.postMobileOrderCreate(PostMobileCreateBody(productId))
        } catch (e: HttpException) {
            // On an HTTP error, try to parse the error body as a regular response
            val text = e.response()?.errorBody()?.charStream()

            if (text != null) {
                try {
                    // The anonymous TypeToken subclass passes the target type to Gson.
                    val clazz = object : TypeToken<PostMobileCreateResponse>() {}
                    return gson.fromJson(text, clazz.type)
                } catch (f: Exception) {
                    throw IllegalStateException()
                }
            }
            // Reached when the error has no body; both failure paths throw without the HTTP
            // exception as cause.
            throw IllegalStateException()
        }
    }


}
