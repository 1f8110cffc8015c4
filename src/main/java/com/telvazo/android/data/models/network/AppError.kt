/*
 * Carries a server-supplied error screen (title, subtitle, call-to-action label and target, image
 * key, type) that Gson reads from JSON and that can pass between Android components as a
 * Parcelable.
 */
package com.telvazo.android.data.models.network

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AppError(
    @SerializedName("title")
    val appMessageTitle: String,
    @SerializedName("subtitle")
    val appMessageSubTitle: String,
    @SerializedName("cta_title")
    val appCTATitle: String,
    @SerializedName("cta")
    val cta: String,
    @SerializedName("image")
    val illustration: String,
    @SerializedName("type")
    val type: String,
) : Parcelable {
    /**
     * Reads the six strings in the same order writeToParcel writes them; a null string in the
     * parcel throws NullPointerException, so every field must be non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appMessageTitle)
        parcel.writeString(appMessageSubTitle)
        parcel.writeString(appCTATitle)
        parcel.writeString(cta)
        parcel.writeString(illustration)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it and rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AppError> {
        override fun createFromParcel(parcel: Parcel): AppError {
            return AppError(parcel)
        }

        override fun newArray(size: Int): Array<AppError?> {
            return arrayOfNulls(size)
        }
    }
}
