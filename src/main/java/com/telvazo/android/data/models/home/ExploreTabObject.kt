/*
 * Describes a tab by id, tab string, titles and optional metadata. It is written to a Parcel field
 * by field, and CREATOR rebuilds it by reading the fields back in the same order.
 */
package com.telvazo.android.data.models.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ExploreTabObject(
    val id: String,
    val tab: String,
    val titles: ExploreTitles,
    val md: ExploreMetadata? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tab)
        // Titles are written inline, not as a separate Parcelable, so createFromParcel must call
        // ExploreTitles.createFromParcel at exactly this position.
        titles.writeToParcel(dest, flags)
        (if (md == null) dest.writeInt(0) else {
            // A leading 1 means metadata follows and a 0 means it is absent; the reader checks
            // this marker before it reads any metadata.
            dest.writeInt(1)
            md.writeToParcel(dest, flags)
        })
    }

    companion object CREATOR : Parcelable.Creator<ExploreTabObject> {
        override fun createFromParcel(parcel: Parcel): ExploreTabObject {
            return ExploreTabObject(
                parcel.readString()!!,
                parcel.readString()!!,
                ExploreTitles.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExploreMetadata.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ExploreTabObject?> {
            return arrayOfNulls(size)
        }
    }
}
