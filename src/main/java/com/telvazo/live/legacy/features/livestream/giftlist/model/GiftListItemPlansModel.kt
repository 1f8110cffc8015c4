/*
 * Holds one purchase plan of a gift, identified by its payment platform, together with its prices.
 * It writes itself to a parcel field by field so that GiftListItemModel can embed its plans in its
 * own parcel.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GiftListItemPlansModel(

    @SerializedName("id")
    val giftPlanId: Long,

    @SerializedName("payment_platform")
    val paymentPlatform: String,

    @SerializedName("gift_sku")
    val giftSKU: String,

    @SerializedName("price")
    val price: Long = 0,

    @SerializedName("base_price")
    val basePrice: Long = 0,

    @SerializedName("token_price")
    val tokenPrice: Long? = null


): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the constructor argument order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(giftPlanId)
        out.writeString(paymentPlatform)
        out.writeString(giftSKU)
        out.writeLong(price)
        out.writeLong(basePrice)

        // Token price (nullable Long)
        if (tokenPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(tokenPrice)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GiftListItemPlansModel> = GiftListItemPlansModelCreator()
    }

    class GiftListItemPlansModelCreator : Parcelable.Creator<GiftListItemPlansModel>{
        override fun createFromParcel(parcel: Parcel): GiftListItemPlansModel {
            return GiftListItemPlansModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                if(parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<GiftListItemPlansModel?> {
            return arrayOfNulls(size)
        }

    }
}
