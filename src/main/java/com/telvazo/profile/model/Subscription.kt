/*
 * Holds four nullable subscription strings: status, validity, display validity and access level.
 */
package com.telvazo.profile.model

import androidx.annotation.Keep

@Keep
data class Subscription(
    val subscriptionStatus: String?,
    val subscriptionValidity: String?,
    val subscriptionValidityDisplay: String?,
    val accessLevel: String?
)
