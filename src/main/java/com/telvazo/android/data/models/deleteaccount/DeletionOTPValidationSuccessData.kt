/*
 * Payload of a successful deletion OTP validation; the JSON message field is kept as toast text.
 */
package com.telvazo.android.data.models.deleteaccount

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeletionOTPValidationSuccessData(
    @SerializedName("message")
    val toastMessageToShow: String = "",
)
