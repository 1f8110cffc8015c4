/*
 * Models a paid gift event decoded by Gson, mapping short JSON keys such as frm and item_id onto
 * descriptive properties. Only the animation URL and the combo data are typed nullable.
 */
package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isFromHistory and initialCombo have no serialized name, default to false and 0, and are var, so
 * callers can mark or adjust an instance after it is built.
 */
@Keep
data class LivePaidGiftResponseModel(
    @SerializedName("id")
    val giftInstanceId: Int,
    @SerializedName("ct")
    val ct: Int,
    @SerializedName("gift_en")
    val giftEn: String,
    @SerializedName("gift_id")
    val giftId: String,
    @SerializedName("title_en")
    val giftNameEn: String,
    @SerializedName("title_id")
    val giftNameId: String,
    @SerializedName("message")
    val userMessage: String,
    @SerializedName("frm")
    val messageFrom: String,
    @SerializedName("time")
    val timestamp: Long,
    @SerializedName("icon")
    val iconUrl: String,
    @SerializedName("item_id")
    val giftItemId: Long,
    @SerializedName("gift_level")
    val giftLevel: String,
    @SerializedName("animation_url")
    val lottieAnimationUrl: String?,
    @SerializedName("gift_timer")
    val giftTimer: Int,
    @SerializedName("frm_guid")
    val senderGUID: String,
    @SerializedName("combo")
    val comboData: PaidGiftComboData?,
    var isFromHistory: Boolean = false,
    var initialCombo: Int = 0
)
