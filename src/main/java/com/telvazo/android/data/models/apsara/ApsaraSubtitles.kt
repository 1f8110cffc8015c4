/*
 * Describes one subtitle track that Gson fills from JSON and that is parcelled as four strings.
 * ApsaraSource embeds these writes in its own parcel with no per-item length, so the write and
 * read order here must match exactly.
 */
package com.telvazo.android.data.models.apsara

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApsaraSubtitles(
    @SerializedName("name")
        var name: String,
    @SerializedName("format")
        var format: String,
    @SerializedName("locale")
        var locale: String,
    @SerializedName("url")
        var url: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is name, format, locale, url; createFromParcel reads them back in the same
        // order.
        parcel.apply { writeString(name); writeString(format); writeString(locale); writeString(url) }

    }

    companion object CREATOR : Parcelable.Creator<ApsaraSubtitles> {
        override fun createFromParcel(parcel: Parcel): ApsaraSubtitles {
            return parcel.run {
                // Each !! throws if the parcel holds a null string at that position.
                ApsaraSubtitles(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ApsaraSubtitles?> {
            return arrayOfNulls(size)
        }
    }
}
