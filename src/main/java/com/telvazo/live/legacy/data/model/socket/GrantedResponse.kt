/*
 * Gson maps playback provider, action type, session, resolutions, playback URL and user names into
 * fields.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import app.support.Resolution
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so Kotlin code can build an instance from any subset of named
 * arguments; playbackUrl alone has a non-null type.
 */
@Keep
data class GrantedResponse(
    @SerializedName("playback_provider") val playbackProvider : String? = null,
    @SerializedName("action_type") val actionType : String? = null,
    @SerializedName("session") val session : String? = null,
    @SerializedName("last_name") val lastName : String? = null,
    @SerializedName("resolutions") val resolutions : List<Resolution>? = null,
    @SerializedName("playback_url") val playbackUrl : String = "",
    @SerializedName("first_name") val firstName : String? = null,
    @SerializedName("username") val username : String? = null
)
