/*
 * Request body for account deletion; immediate is true unless the caller passes another value.
 */
package com.telvazo.android.data.models.deleteaccount

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeleteAccountRequest(
    @SerializedName("immediate")
    val immediate: Boolean = true,
)
