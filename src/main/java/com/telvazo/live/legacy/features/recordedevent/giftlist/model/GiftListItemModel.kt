/*
 * Describes one gift entry that Gson builds from keys such as "plans" and "gift_code", that
 * travels between Android components as a Parcelable, and that turns its payment plans into price
 * text for display. Each entry in the plans list is a GiftListItemPlansModel. The price helpers
 * pick plans by paymentPlatform, and "token" and "midtrans" are the only values they look up.
 * generateTokenString builds a spannable with both prices and swaps a key from a string resource
 * for a tinted icon. generateTokenString2 returns only the token price, as plain text.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import androidx.core.content.ContextCompat
import app.support.DrawableSpan
import app.support.LocaleHelper
import app.support.LogHub
import app.support.formatAmount
import app.support.formatCount
import app.support.formatPrice

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telvazo.live.legacy.R

@Keep
data class GiftListItemModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("tags")
    val tags: List<String>,
    @SerializedName("level")
    val giftLevel: String,
    @SerializedName("plans")
    val giftListItemPlansModel: List<GiftListItemPlansModel>,
    @SerializedName("gift_code")
    val giftCode: String,
    @SerializedName("gift_type")
    val giftType: String,
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later read. The plans come as a count followed by that many plan records, each
     * read inline by GiftListItemPlansModel's parcel constructor. With 2 plans, for example, the
     * next readString after them returns giftCode.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        mutableListOf<GiftListItemPlansModel>().apply {
            repeat(parcel.readInt()) { add(GiftListItemPlansModel(parcel)) }
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(iconUrl)
        parcel.writeString(title)
        parcel.writeStringList(tags)
        parcel.writeString(giftLevel)
        // The size prefix tells the reading constructor how many plan records to consume before
        // giftCode.
        parcel.writeInt(giftListItemPlansModel.size)
        giftListItemPlansModel.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(giftCode)
        parcel.writeString(giftType)
    }

    override fun describeContents(): Int = 0

    private fun getTintedTokenDrawable(
        context: Context,
        @ColorInt color: Int,
        sizePx: Int? = null
    ): Drawable? {
        // mutate() gives this drawable its own state, so setTint does not recolor other users of
        // the same ic_token resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_token)?.mutate()
        drawable?.setTint(color)
        // DrawableSpan draws within these bounds. With sizePx null the icon keeps its intrinsic
        // size; otherwise it is a square of sizePx.
        drawable?.setBounds(
            0,
            0,
            sizePx ?: drawable.intrinsicWidth,
            sizePx ?: drawable.intrinsicHeight
        )
        return drawable
    }

    fun generateTokenString(
        context: Context
    ): CharSequence {
        // Only the first plan for each platform counts, so a second "midtrans" plan is ignored.
        val priceRpString =
            giftListItemPlansModel.firstOrNull { it.paymentPlatform == "midtrans" }
        val priceTokenString =
            giftListItemPlansModel.firstOrNull { it.paymentPlatform == "token" }
        var tokenPriceString = ""
        // A token plan without a tokenPrice adds nothing, the same as having no token plan at all.
        if (priceTokenString?.tokenPrice != null) {
            val tokenFormat = context.getString(R.string.gift_history_price_format_token)
            tokenPriceString = tokenFormat.format(priceTokenString.tokenPrice?.formatCount())
            LogHub.debug("start key $tokenFormat")
        }
        var rpPriceString = ""
        if (priceRpString != null) {
            // Falls back to "en" when no language has been saved.
            rpPriceString = formatPrice(priceRpString.price, LocaleHelper.getSavedLanguage(context) ?: "en")
        }
        // With token text T and price text R the result is "T / R". With only one of them it is
        // that one alone, and with neither it is an empty text.
        val fullText = if (tokenPriceString.isNotEmpty() && rpPriceString.isNotEmpty()) {
            tokenPriceString + " / " + rpPriceString
        } else if (tokenPriceString.isNotEmpty() && rpPriceString.isEmpty()) {
            tokenPriceString
        } else if (tokenPriceString.isEmpty() && rpPriceString.isNotEmpty()) {
            rpPriceString
        } else {
            ""
        }
        LogHub.debug("composed string $fullText")
        val spannable = SpannableString(fullText)
        val tokenSub = context.getString(R.string.gift_history_price_format_token_replace_key)
        // Only the first occurrence of the key gets the icon. If the composed text lacks the key,
        // the spannable is returned with no span.
        val index = fullText.indexOf(tokenSub)
        // Show the tinted token icon in place of the replace key.
        if (index >= 0) {
            val size = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            val drawable = getTintedTokenDrawable(context, ContextCompat.getColor(context, R.color.goplay_pink), size)
            if (drawable != null) {
                spannable.setSpan(
                    DrawableSpan(drawable),
                    index,
                    index + tokenSub.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }

    /**
     * Null when there is no "token" plan or when that plan has no tokenPrice.
     */
    val tokenPrice: Long?
        get() = giftListItemPlansModel.firstOrNull { it.paymentPlatform == "token" }?.tokenPrice


    /**
     * Unlike generateTokenString, this formats with formatAmount and puts "N/A" in place of a null
     * tokenPrice. It attaches no icon span, so any replace key in the format stays as plain text.
     */
    fun generateTokenString2(context: Context): CharSequence {
        val tokenFormat = context.getString(R.string.gift_history_price_format_token)
        var tokenPriceString = tokenFormat.format(tokenPrice?.formatAmount() ?: "N/A")
        LogHub.debug("start key $tokenFormat")
        LogHub.debug("tokenPrice string $tokenPriceString")
        return tokenPriceString
    }

    /**
     * True only for the exact lowercase level "super".
     */
    val isSuperVG: Boolean
        get() = giftLevel == "super"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftListItemModel> {
            override fun createFromParcel(parcel: Parcel) =
                GiftListItemModel(parcel)

            override fun newArray(size: Int): Array<GiftListItemModel?> =
                arrayOfNulls(size)
        }
    }
}
