package com.telvazo.live.legacy.data.model.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/*
* Model to listen socket message of combo animation
* */
@Keep
data class PaidGiftComboData(
    @SerializedName("item_id")
    val itemId: Long,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("break")
    val isBreak: Boolean,
    @SerializedName("combo_btn")
    val comboButtonData: ComboButtonData?,
    @SerializedName("last_histories")
    val comboSenderHistories: List<ComboSenderHistory>?,
    @SerializedName("font_size")
    val comboNumberFontSizeSp: Int,
    @SerializedName("bg_color")
    val comboBgColorString: String,
)
