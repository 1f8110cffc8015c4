/*
 * Holds an optional fetchRentals flag and an enableGrouping flag, both parcelled as ints, with a
 * presence marker written ahead of the nullable one.
 */
package com.telvazo.android.data.models.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Md(
    val fetchRentals: Boolean?,

    @SerializedName("enable_grouping")
    val enableGrouping: Boolean = false

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, a null fetchRentals writes 0 and then only the grouping int, while true
        // writes 1, 1 and then the grouping int.
        dest.writeInt(if (fetchRentals != null) 1 else 0)
        fetchRentals?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (enableGrouping) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<Md> {
        override fun createFromParcel(parcel: Parcel): Md {
            // The marker is read first, so the second int is consumed only when the marker is
            // nonzero.
            return Md(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0

            )
        }

        override fun newArray(size: Int): Array<Md?> {
            return arrayOfNulls(size)
        }
    }
}
