/*
 * Wraps a search results page in a response envelope that Gson fills with the page data, error
 * details and a success flag.
 */
package com.telvazo.android.data.models.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class SearchResultPageModelWrapper(
    @SerializedName("data")
    val data: SearchResultPageModel,

    @SerializedName("error")
    val errors: Errors,

    @SerializedName("success")
    val success: Boolean
)
