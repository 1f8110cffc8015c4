/*
 * Holds a single flag, enableGrouping, which Gson fills from enable_grouping, and carries it
 * across a Parcel as one int so it can be rebuilt through CREATOR.
 */
package com.telvazo.android.data.models.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ExploreMetadata(

    @SerializedName("enable_grouping")
    val enableGrouping: Boolean = false

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false; createFromParcel treats any nonzero
        // value as true.
        dest.writeInt(if (enableGrouping) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<ExploreMetadata> {
        override fun createFromParcel(parcel: Parcel): ExploreMetadata {
            return ExploreMetadata(
                parcel.readInt() != 0

            )
        }

        override fun newArray(size: Int): Array<ExploreMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
