/*
 * Describes a tab by id, query, titles and optional Md. It is flattened into a Parcel in field
 * order, and CREATOR rebuilds it by reading the fields back in the same order.
 */
package com.telvazo.android.data.models.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TabObject(
    val id: String,
    val query: String,
    val titles: Titles,
    val md: Md?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(query)
        // Titles are written inline, so Titles.createFromParcel reads them back at this same
        // position.
        titles.writeToParcel(dest, flags)
        (if (md == null) dest.writeInt(0) else {
            // The 1 marker tells createFromParcel that Md data follows, while a 0 makes md null.
            dest.writeInt(1)
            md.writeToParcel(dest, flags)
        })
    }

    companion object CREATOR : Parcelable.Creator<TabObject> {
        override fun createFromParcel(parcel: Parcel): TabObject {
            return TabObject(
                parcel.readString()!!,
                parcel.readString()!!,
                Titles.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Md.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TabObject?> {
            return arrayOfNulls(size)
        }
    }

}
