/*
 * Text for one ExtraPackage.contents entry; both fields are nullable, so callers must handle
 * absent values.
 */
package com.telvazo.android.presentation.inAppPurchase.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraPackageContent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
