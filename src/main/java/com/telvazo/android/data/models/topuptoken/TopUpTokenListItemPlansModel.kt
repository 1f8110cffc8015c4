/*
 * Represents one plan for a token entry: its id, SKU code, payment platform, price, amount and
 * nested display metadata. A plan is parcelled as three strings and two ints, then the metadata's
 * three ints written inline by the metadata model. This makes each plan a fixed-order block that
 * the item model reads back one after another.
 */
package com.telvazo.android.data.models.topuptoken

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TopUpTokenListItemPlansModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("sku_code")
    val skuCode: String,

    @SerializedName("payment_platform")
    val paymentPlatform: String,

    @SerializedName("token_price")
    val tokenPrice: Int,

    @SerializedName("token_amount")
    val tokenAmount: Int,

    @SerializedName("metadata")
    val metaData: TopUpTokenListItemMetadataModel

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(skuCode)
            writeString(paymentPlatform)
            writeInt(tokenPrice)
            writeInt(tokenAmount)
            metaData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopUpTokenListItemPlansModel> {
        override fun createFromParcel(parcel: Parcel): TopUpTokenListItemPlansModel {
            // The argument order must match the write order. tokenPrice and tokenAmount are both
            // ints, so swapping them here would silently swap the values.
            return TopUpTokenListItemPlansModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                TopUpTokenListItemMetadataModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TopUpTokenListItemPlansModel?> {
            return arrayOfNulls(size)
        }
    }
}
