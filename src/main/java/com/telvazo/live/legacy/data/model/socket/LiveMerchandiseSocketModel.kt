/*
 * Describes a merchandise payload decoded by Gson into nested data classes: the outer message
 * wraps one merchandise record, which in turn wraps one store.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ct and rid keep their raw key names as property names.
 */
@Keep
data class LiveMerchandiseSocketModel(
    @SerializedName("ct") val ct: Int,
    @SerializedName("mdse") val merchandise: MerchandiseModel,
    @SerializedName("rid") val rid: String
) {
    @Keep
    data class MerchandiseModel(
        @SerializedName("id") val id: String,
        @SerializedName("link") val link: String,
        @SerializedName("action") val action: String,
        @SerializedName("store") val store: Store,
        @SerializedName("title") val title: String
    ) {
        /**
         * Store carries only display data, an icon and a name.
         */
        @Keep
        data class Store(
            @SerializedName("icon") val icon: String,
            @SerializedName("name") val name: String
        )
    }
}
