/*
 * Gives a subscription's status and its valid_till value as raw strings. Expose marks each field
 * for Gson's expose-only mode. customerId defaults to null only when built in Kotlin.
 */
package com.telvazo.android.data.models.subscription

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionData(
      @Expose
      @SerializedName("status")
      var status: String,
      @Expose
      @SerializedName("valid_till")
      var validTill: String,
      @Expose
      @SerializedName("customer_id")
      var customerId: String? = null
)
