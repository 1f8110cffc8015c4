/*
 * Holds one purchase option for a gift, keyed by its payment platform. It writes itself to a
 * Parcel in a fixed field order, and GiftListItemModel's parcel code reads that order inline.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftListItemPlansModel(
    @SerializedName("payment_platform")
    val paymentPlatform: String,
    @SerializedName("gift_sku")
    val giftSKU: String,
    @SerializedName("price")
    val price: Long = .0.toLong(),
    @SerializedName("base_price")
    val basePrice: Long = .0.toLong(),
    @SerializedName("token_price")
    val tokenPrice: Long? = null,
) : Parcelable {
    /**
     * The int read before the last field is a presence flag. A 0 means tokenPrice was null and no
     * long follows; any other value means a long follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentPlatform)
        parcel.writeString(giftSKU)
        parcel.writeLong(price)
        parcel.writeLong(basePrice)
        // The flag goes before the value so the reading constructor knows whether a long follows.
        if (tokenPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(tokenPrice)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftListItemPlansModel> {
            override fun createFromParcel(parcel: Parcel) =
                GiftListItemPlansModel(parcel)

            override fun newArray(size: Int): Array<GiftListItemPlansModel?> =
                arrayOfNulls(size)
        }
    }

}
