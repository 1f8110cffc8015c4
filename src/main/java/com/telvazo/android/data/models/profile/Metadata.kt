/*
 * Wraps the optional goclub block; goClub stays null when the JSON omits it.
 */
package com.telvazo.android.data.models.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Metadata(
    @SerializedName("goclub")
    var goClub: GoClubMetadata? = null
)
