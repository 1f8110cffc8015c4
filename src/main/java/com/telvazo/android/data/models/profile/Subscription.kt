/*
 * Holds a user profile's subscription details as read by Gson from JSON, with each field nullable
 * and defaulting to null so absent keys stay null.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Marks the class not to be removed when the code is minified, while SerializedName fixes each
 * JSON key.
 */
@Keep
data class Subscription(
    @SerializedName("subscription_status")
    var subscriptionStatus:String?=null,
    @SerializedName("subscription_validity")
    var subscriptionValidity:String?=null,
    @SerializedName("subcription_validity_display")
    var subscriptionValidityDisplay:String?=null,
    @SerializedName("access_level")
    var accessLevel:String?=null,
    @SerializedName("metadata")
    var metadata:Metadata?=null,
    @SerializedName("subscription_package")
    var subscriptionPackage:String?=null
)
