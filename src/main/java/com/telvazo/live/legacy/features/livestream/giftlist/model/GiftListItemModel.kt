/*
 * Models one gift entry that Gson decodes from JSON and that can be passed between Android
 * components as a Parcelable. Its plan list holds a price for each payment platform. tokenPrice
 * and both generate methods pick a plan by its paymentPlatform value. writeToParcel and the nested
 * creator must handle the fields in the same order, and each plan is parcelled by
 * GiftListItemPlansModel's own code.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.google.gson.annotations.SerializedName
import com.telvazo.live.legacy.R

import app.support.LogHub
import app.support.DrawableSpan
import app.support.LocaleHelper
import app.support.formatAmount
import app.support.formatPrice
import app.support.formatTokenPrice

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
    val giftType: String

): Parcelable{

    /**
     * Token price of the first plan whose paymentPlatform is "token"; null when there is no such
     * plan or that plan has no token price.
     */
    val tokenPrice: Long?
        get() {
            return this.giftListItemPlansModel.find { it.paymentPlatform == "token" }?.tokenPrice
        }

    // Token icon tinted with the given color, sized to sizePx when given
    @Suppress("SameParameterValue")
    private fun Context.getTintedTokenDrawable(
        @ColorInt tintColor: Int,
        sizePx: Int? = null
    ): Drawable? {
        // mutate() gives this drawable its own state, so setTint does not recolor other uses of
        // the same icon resource.
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_token)?.mutate()
        drawable?.setTint(tintColor)
        // Bounds give the drawable its drawn size: both sides equal sizePx when it is given,
        // otherwise the intrinsic width and height.
        drawable?.setBounds(0, 0,
            sizePx ?: drawable.intrinsicWidth,
            sizePx ?: drawable.intrinsicHeight
        )
        return drawable
    }

    /**
     * True only when giftLevel is exactly "super" (case-sensitive).
     */
    val isSuperVG: Boolean
        get() = giftLevel == "super"

    /**
     * Takes the token text from the first "token" plan and the price text from the first
     * "midtrans" plan, then joins whichever exist. It then draws the token icon over the first
     * occurrence of the replace key. When neither plan exists, the result is an empty string with
     * no spans.
     */
    fun generateTokenString(context: Context): CharSequence {
        val midtrans = giftListItemPlansModel.find { it.paymentPlatform == "midtrans" }
        val token = giftListItemPlansModel.find { it.paymentPlatform == "token" }

        // Build token part
        val tokenText = if (token != null) {
            val format = context.getString(R.string.gift_history_price_format_token)
            // A token plan whose tokenPrice is null still produces text, with "N/A" filled into
            // the format.
            format.format(token.tokenPrice?.formatAmount() ?: "N/A")
                .also { LogHub.debug("start key $format") }
        } else ""

        // Build price part
        val priceText = if (midtrans != null) {
            val price = midtrans.price
            // Falls back to "en" when no language has been saved.
            val language = LocaleHelper.getSavedLanguage(context) ?: "en"

            price.formatPrice(language)
        } else ""

        // Combine correctly
        val fullText =
            when {
                // Example: token text T and price text P give "T / P"; when only one of them
                // exists, it stands alone.
                tokenText.isNotEmpty() && priceText.isNotEmpty() ->
                    "$tokenText / $priceText"
                tokenText.isNotEmpty() -> tokenText
                priceText.isNotEmpty() -> priceText
                else -> ""
            }

        LogHub.debug("composed string $fullText")

        val spannable = SpannableString(fullText)

        val symbolKey = context.getString(R.string.gift_history_price_format_token_replace_key)

        // Case-sensitive search that finds only the first occurrence and returns -1 when the key
        // is absent. In that case the text comes back with no icon.
        val symbolIndex = fullText.indexOf(
            string = symbolKey,
            ignoreCase = false
        )

        if (symbolIndex >= 0) {
            val icon = context.getTintedTokenDrawable(
                tintColor = ContextCompat.getColor(context, R.color.goplay_pink),
                sizePx = context.resources.getDimensionPixelSize(R.dimen.dimen_16dp)
            )

            icon?.let {
                // The span covers exactly the key's characters, so the icon is drawn in their
                // place while the underlying text stays the same.
                spannable.setSpan(
                    DrawableSpan(it),
                    symbolIndex,
                    symbolIndex + symbolKey.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannable
    }

    /**
     * Shows only the token price, read through the tokenPrice property, with "N/A" when it is
     * null. Unlike generateTokenString, it adds no icon span and ignores the midtrans plan.
     */
    fun generateTokenString2(context: Context): CharSequence {
        // Get token price with proper formatting
        val format = context.getString(R.string.gift_history_price_format_token)
        val tokenPrice = format
            .format(this.tokenPrice?.formatTokenPrice() ?: "N/A")
            .also {
                LogHub.debug("start key $format")
            }

        LogHub.debug("tokenPrice string $tokenPrice")
        return tokenPrice
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(iconUrl)
        out.writeString(title)
        out.writeStringList(tags)
        out.writeString(giftLevel)
        // The plan count is written first so that createFromParcel knows how many plans to read
        // back.
        out.writeInt(giftListItemPlansModel.size)
        giftListItemPlansModel.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeString(giftCode)
        out.writeString(giftType)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GiftListItemModel> = GiftListItemModelCreator()
    }

    class GiftListItemModelCreator : Parcelable.Creator<GiftListItemModel>{

        override fun createFromParcel(parcel: Parcel): GiftListItemModel {
            /**
             * Reconstruct this object, in the same order it's written
             */
            val id = parcel.readInt()
            // Reads must follow the write order: id, iconUrl, title, tags, level, plan count,
            // plans, giftCode, giftType. Any mismatch shifts every later value.
            val iconUrl = parcel.readString()
            val title = parcel.readString()
            val tags = parcel.createStringArrayList()
            val level = parcel.readString()

            val plansSize = parcel.readInt()
            val plans = ArrayList<GiftListItemPlansModel>(plansSize).apply {
                for (i in 0 until plansSize) {
                    this.add(GiftListItemPlansModel.CREATOR.createFromParcel(parcel))
                }
            }

            // These non-null assertions throw if a null string is read; writeToParcel writes these
            // fields from non-null properties.
            val giftCode = parcel.readString()!!
            val giftType = parcel.readString()!!

            return GiftListItemModel(
                id = id,
                giftCode = giftCode,
                giftType = giftType,
                iconUrl = iconUrl!!,
                title = title!!,
                tags = tags!!,
                giftLevel = level!!,
                giftListItemPlansModel = plans
            )
        }

        override fun newArray(size: Int): Array<GiftListItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
