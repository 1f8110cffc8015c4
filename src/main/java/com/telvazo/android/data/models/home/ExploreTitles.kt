/*
 * Holds two strings, id and en, written to a Parcel in that order and read back in the same order.
 */
package com.telvazo.android.data.models.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ExploreTitles(
    val id: String,
    val en: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(en)

    }

    companion object CREATOR : Parcelable.Creator<ExploreTitles> {
        override fun createFromParcel(parcel: Parcel): ExploreTitles {
            // readString can return null, and each !! then throws a NullPointerException instead
            // of building an object with a null field.
            return ExploreTitles(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExploreTitles?> {
            return arrayOfNulls(size)
        }
    }

}
