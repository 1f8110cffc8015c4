/*
 * Matches a JSON object whose filters array Gson turns into a list of FilterObject entries.
 */
package com.telvazo.android.data.models.explore

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterObjectListWrapper(
    @SerializedName("filters") val filters: List<FilterObject>
)
