/*
 * Describes one token entry with its id, title, image and list of plans, filled by Gson and passed
 * between Android components as a Parcelable. Writing goes id, title, imageUrl, the plan count,
 * then each plan's fields inline. Reading follows the same order and rebuilds each plan through
 * the plans model's CREATOR.
 */
package com.telvazo.android.data.models.topuptoken

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class TopUpTokenListItemModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("plans")
    val topUpTokenListItemPlansModel: List<TopUpTokenListItemPlansModel>

) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(title)
            writeString(imageUrl)
            // Plans are written as a count followed by each plan inline
            writeInt(topUpTokenListItemPlansModel.size)
            for (model in topUpTokenListItemPlansModel) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopUpTokenListItemModel> {
        override fun createFromParcel(parcel: Parcel): TopUpTokenListItemModel {
            // The non-null assertion throws if the parcel holds a null string at this position.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val size = parcel.readInt()
            // The list is sized from the stored count, for example 2, so the loop reads exactly
            // two plan blocks. A count of 0 skips the loop and gives an empty list.
            val plans = ArrayList<TopUpTokenListItemPlansModel>(size)
            for (i in 0 until size) {
                plans.add(TopUpTokenListItemPlansModel.CREATOR.createFromParcel(parcel))
            }
            return TopUpTokenListItemModel(id, title, imageUrl, plans)
        }

        override fun newArray(size: Int): Array<TopUpTokenListItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
