/*
 * Gson model of one inbox action, holding its cta, icon and deeplink strings.
 */
package com.telvazo.android.data.models.inbox

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Action(
    @SerializedName("cta")
    var cta: String,
    @SerializedName("icon")
    var icon: String,
    @SerializedName("deeplink")
    var deeplink: String
)
