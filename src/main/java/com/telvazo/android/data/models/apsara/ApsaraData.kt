/*
 * A video entry mapped from JSON by Gson that can also travel through an Android Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. The sources list
 * goes in as a count followed by each source's own parcel form.
 */
package com.telvazo.android.data.models.apsara

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApsaraData(
    @SerializedName("access_type")
    var accessType: String,

    @SerializedName("apsara_video_id")
    var apsaraVideoId: String,

    @SerializedName("download_enabled")
    var downloadEnabled: Boolean,

    @SerializedName("title")
    var title: String,

    @SerializedName("duration")
    var duration: Double,

    @SerializedName("duration_text")
    var durationText: String,

    @SerializedName("cover")
    var cover: String,

    @SerializedName("sources")
    var sources: List<ApsaraSource> = emptyList(),
):Parcelable {
    /**
     * The read order must match writeToParcel field for field. Each !! throws if a string slot was
     * written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<ApsaraSource>(count).apply {
                for (i in 0 until count) {
                    add(ApsaraSource.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessType)
        parcel.writeString(apsaraVideoId)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (downloadEnabled) 1 else 0)
        parcel.writeString(title)
        parcel.writeDouble(duration)
        parcel.writeString(durationText)
        parcel.writeString(cover)
        // The count comes first so the reader knows how many source blocks follow, for example 2
        // followed by two ApsaraSource records.
        parcel.writeInt(sources.size)
        for (source in sources) {
            source.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<ApsaraData> {
        override fun createFromParcel(parcel: Parcel): ApsaraData {
            return ApsaraData(parcel)
        }

        override fun newArray(size: Int): Array<ApsaraData?> {
            return arrayOfNulls(size)
        }
    }
}
