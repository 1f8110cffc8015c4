/*
 * Redeems a promo code through PromoAPIService and turns the result into a PromoResult. A response
 * that carries data yields Success with its duration. An HttpException has its error body parsed
 * with Gson and the PostPromoCodeResponseToken type, and reports the first server error's message
 * and code. An IOException becomes NoInternetException.
 */
package com.telvazo.android.data.repo.promo

import com.telvazo.android.data.models.promo.PostPromoCodeRequest
import com.telvazo.android.data.models.promo.PostPromoCodeResponse
import com.telvazo.android.data.network.NoInternetException
import com.telvazo.android.data.repo.promo.api.PromoAPIService
import com.google.gson.Gson
import java.io.IOException
import retrofit2.HttpException

class PromoCodeRepository(
    private val apiService: PromoAPIService,
    private val gson: Gson
) {

    suspend fun submitPromoCode(code: String): PromoResult {
        return try {
            val response = apiService.postPromoRedeem(
                PostPromoCodeRequest(promoCode = code)
            )

            val promoDuration = response.data
            // A response without data counts as a failure even though the HTTP call itself
            // succeeded.
            if (promoDuration != null) {
                PromoResult.Success(promoDuration.duration)
            } else {
                PromoResult.Failure(IllegalStateException())
            }
        } catch (e: HttpException) {
            // When there is no error body there is nothing to parse, so the function returns a
            // bare failure right away.
            val errorBodyJson =
                e.response()?.errorBody()?.charStream() ?: return PromoResult.Failure(
                    IllegalStateException()
                )

            return try {
                // The error body carries the server's message and error code
                val response: PostPromoCodeResponse =
                    gson.fromJson(errorBodyJson, PostPromoCodeResponseToken().type)

                // A missing or empty errors list falls back to "Undefined error" with code "99",
                // the same pair used when parsing fails.
                PromoResult.Failure(
                    InvalidPromoCodeException(
                        response.errors?.firstOrNull()?.appMessageDetail
                            ?: "Undefined error",
                        response.errors?.firstOrNull()?.code ?: "99",
                    )
                )
            } catch (e: Exception) {
                // Malformed or unexpected JSON in the error body ends up here and gets the same
                // generic message and code.
                PromoResult.Failure(
                    InvalidPromoCodeException(
                        "Undefined error",
                        "99"
                    )
                )
            }
        } catch (e: IOException) {
            PromoResult.Failure(NoInternetException())
        }
    }
}
