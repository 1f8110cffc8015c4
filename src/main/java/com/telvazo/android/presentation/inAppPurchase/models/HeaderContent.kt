/*
 * Holds the single title stored under each Header.contents key.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HeaderContent(
    @SerializedName("title")
    val title: String
)
