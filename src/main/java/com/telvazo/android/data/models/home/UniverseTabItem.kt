/*
 * Holds a tab's title and tag and flattens both strings into a Parcel, so the pair can be passed
 * where Android expects a Parcelable.
 */
package com.telvazo.android.data.models.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UniverseTabItem(
    val title: String,
    val tag: String
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel: title first, then tag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UniverseTabItem> {
        override fun createFromParcel(parcel: Parcel): UniverseTabItem {
            // Reads the two strings back in the order they were written; a null read throws
            // NullPointerException through the non-null assertion.
            return UniverseTabItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UniverseTabItem?> {
            return arrayOfNulls(size)
        }
    }
}
