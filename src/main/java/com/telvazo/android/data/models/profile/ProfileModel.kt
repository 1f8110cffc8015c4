/*
 * Gson model of a user profile: optional contact fields, required customer and user identifiers, a
 * Subscription, and a list of EventDetails that defaults to empty.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileModel(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    var username: String? = null,
    @Expose
    @SerializedName("email")
    var email: String? = null,
    @Expose
    @SerializedName("locale")
    var locale: String? = null,
    @Expose
    @SerializedName("yob")
    var yob: String? = null,
    @Expose
    @SerializedName("phone")
    var phone: String? = null,
    @Expose
    @SerializedName("customer_id")
    var customerId: String,
    @Expose
    @SerializedName("guid")
    var userId: String,
    @Expose
    @SerializedName("subscription")
    var subscription: Subscription,
    @Expose
    @SerializedName("event_details")
    var eventDetails: List<EventDetails> = emptyList()
)
