/*
 * Combines nullable personal details with required customer and user IDs, one Subscription and a
 * list of EventDetails.
 */
package com.telvazo.profile.model

import androidx.annotation.Keep

@Keep
data class Profile (
    val name: String?,
    val email: String?,
    val locale: String?,
    val yob: String?,
    val phone: String?,
    val customerId: String,
    val userId: String,
    val subscription: Subscription,
    val eventDetails: List<EventDetails>
)
