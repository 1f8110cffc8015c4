/*
 * Response envelope with a success flag; data and errors are both nullable, so callers must
 * null-check each.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class PostOrderPlaceResponse(
	@SerializedName("data")
	val data: PostOrderPlaceData?,
	@SerializedName("success")
	val success: Boolean,
	@SerializedName("errors")
	val errors: List<Errors>?,
)
