/*
 * Request body for a token order, which Gson writes as product_type plus a nested data object
 * holding token_plan_id.
 */
package com.telvazo.android.data.models.topuptoken

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TopUpTokenOrderPostModel(
    @SerializedName("product_type")
    val productType: String,

    @SerializedName("data")
    val data: TokenPlanData
) {
    data class TokenPlanData(
        @SerializedName("token_plan_id")
        private val tokenPlanId: String
    ) {
        /**
         * This replaces the data-class default and prints the class under the name Data.
         */
        override fun toString(): String {
            return "Data(tokenPlanId=$tokenPlanId)"
        }
    }
}
