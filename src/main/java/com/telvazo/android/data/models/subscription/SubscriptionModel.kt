/*
 * Wraps a subscription response from the keys data, meta, success and errors. Unlike the profile
 * wrapper, errors here is one non-null Errors object and meta is a plain string.
 */
package com.telvazo.android.data.models.subscription

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class SubscriptionModel(
      @SerializedName("data")
      val data: SubscriptionData,

      @SerializedName("meta")
      val meta: String,

      @SerializedName("success")
      val success: Boolean,

      @SerializedName("errors")
      val errors: Errors

)
