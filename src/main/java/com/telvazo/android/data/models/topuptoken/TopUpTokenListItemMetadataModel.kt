/*
 * Holds the display amount, bonus and price that Gson fills from their JSON keys, and turns them
 * into a Parcel as three ints. Parcel fields carry no names, so createFromParcel must read them
 * back in exactly the order writeToParcel writes them.
 */
package com.telvazo.android.data.models.topuptoken

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TopUpTokenListItemMetadataModel (
    @SerializedName("display_token_amount")
    val displayTokenAmount: Int,

    @SerializedName("display_token_amount_bonus")
    val displayTokenAmountBonus: Int,

    @SerializedName("display_token_price")
    val displayTokenPrice: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(displayTokenAmount)
            writeInt(displayTokenAmountBonus)
            writeInt(displayTokenPrice)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The plans model calls this CREATOR directly to read the metadata inline from its own parcel.
     * This object therefore has no header or length of its own.
     */
    companion object CREATOR : Parcelable.Creator<TopUpTokenListItemMetadataModel> {
        override fun createFromParcel(parcel: Parcel): TopUpTokenListItemMetadataModel {
            return TopUpTokenListItemMetadataModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TopUpTokenListItemMetadataModel?> {
            return arrayOfNulls(size)
        }
    }
}
