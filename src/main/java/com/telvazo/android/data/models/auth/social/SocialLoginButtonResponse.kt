/*
 * Flags for which social login buttons to show, read by Gson from the facebook, google and apple
 * keys, plus an isDefaultValue marker.
 */
package com.telvazo.android.data.models.auth.social

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SocialLoginButtonResponse(
    @SerializedName("facebook")
    val isFacebookShow: Boolean, @SerializedName("google") val isGoogleShow: Boolean, @SerializedName(
        "apple"
    ) val isAppleShow: Boolean,
    @SerializedName("is_default_value")
    val isDefaultValue: Boolean = false
)
