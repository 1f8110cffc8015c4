/*
 * Sends gift orders and payment confirmations to the tipping API and returns the server's response
 * model. When the call fails with an HTTP error, the error body is parsed into that same model, so
 * callers get one type for success and failure. It also holds an observable pair of details that
 * removeAsset clears when its asset matches.
 */
package com.telvazo.android.data.repo.tipping

import app.support.MutableLiveValue
import app.support.PostOrderGiftResponseType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.details.DetailModel
import com.telvazo.android.data.models.tipping.PostOrderGiftRequest
import com.telvazo.android.data.models.tipping.PostOrderGiftResponse
import com.telvazo.android.data.models.tipping.PostPaymentConfirmRequest
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService
import com.telvazo.android.data.repo.tipping.api.TippingAPIService
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException
import retrofit2.Retrofit

@Instrumented
class TippingRepository @Inject constructor(
    goplay: GoPlay,
    private val gson: Gson,
    @Named("AuthorizedGOID") retrofit: Retrofit,
    private val tippingApiService: TippingAPIService,
    val detailsApiService: DetailsAPIService
) {

    /**
     * Observable holder for a pair whose second part carries the asset uid that removeAsset
     * compares against.
     */
    val detailsState = MutableLiveValue<Pair<Int, DetailModel>>()

    /** Forgets the loaded details when they are those of the asset [assetId]. */
    fun removeAsset(assetId: String) {
        if (detailsState.value?.second?.uid == assetId) detailsState.postValue(null)
    }

    /**
     * Returns the parsed success body, or the HTTP error body parsed into the same model; only
     * HttpException is caught here, so other failures reach the caller unchanged.
     */
    suspend fun getOrderDetails(orderId: String, userId: String, giftId: String?, message: String, anonymous: Boolean): PostOrderGiftResponse {
        try {
            // The request takes anonymous before message, unlike this method's parameter order.
            val params = PostOrderGiftRequest(orderId, userId, giftId, anonymous, message)
            return tippingApiService.postOrderGift(params)
        } catch (e: HttpException) {
            // Parse the error body into the same response model
            val errorBody = e.response()?.errorBody()?.charStream()
            // A TypeToken is needed so Gson knows the concrete class to build from the error body.
            val gsonType = PostOrderGiftResponseType().type
            try {
                return gson.fromJson(errorBody, gsonType)
            } catch (e: Exception) {
                // Any parse failure is replaced by an IllegalStateException with no message, and
                // the parse error is not kept.
                throw IllegalStateException()
            }
        }
    }

    /**
     * Follows the same error-body fallback as getOrderDetails, using the payment-confirm model.
     */
    suspend fun confirmPayment(orderId: String, paymentId: String): PostPaymentConfirmResponse {
        try {
            val params = PostPaymentConfirmRequest(orderId, paymentId)
            return tippingApiService.postOrderGiftPay(params)
        } catch (e: HttpException) {
            // Parse the error body into the same response model
            val errorBody = e.response()?.errorBody()?.charStream()
            val gsonType = PaymentConfirmResponseType().type
            try {
                return gson.fromJson(errorBody, gsonType)
            } catch (e: Exception) {
                throw IllegalStateException()
            }
        }
    }
}

/**
 * Subclassing TypeToken keeps the generic type at runtime for Gson.
 */
class PaymentConfirmResponseType : TypeToken<PostPaymentConfirmResponse>()
