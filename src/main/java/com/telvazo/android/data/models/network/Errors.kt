/*
 * Describes one API error with a code, message texts, a severity and an optional nested AppError.
 * Every field has a default, so callers that leave fields out still get filled values, and the
 * class can be sent through a Parcel.
 */
package com.telvazo.android.data.models.network

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Errors(

	@field:SerializedName("code")
	val code: String = "99",

	@field:SerializedName("message")
	val message: String = "Something went wrong",

	@field:SerializedName("message_title")
	val messageTitle: String = "Unknown Error",

	@field:SerializedName("message_severity")
	val messageSeverity: String = "error",

	@field:SerializedName("app_message_title")
	val appMessageTitle: String = "Unknown Error",

	@field:SerializedName("app_message_detail")
	val appMessageDetail: String = "Something went wrong",

	@field:SerializedName("app_error")
	val appError: AppError? = null
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; any null string falls back to the same default as the
     * primary constructor, and appError can come back null because writeParcelable records a null
     * marker for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "99",
        parcel.readString() ?: "Something went wrong",
        parcel.readString() ?: "Unknown Error",
        parcel.readString() ?: "error",
        parcel.readString() ?: "Unknown Error",
        parcel.readString() ?: "Something went wrong",
        parcel.readParcelable(AppError::class.java.classLoader)
    )

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
        parcel.writeString(messageTitle)
        parcel.writeString(messageSeverity)
        parcel.writeString(appMessageTitle)
        parcel.writeString(appMessageDetail)
        parcel.writeParcelable(appError, flags)
    }

	override fun describeContents(): Int {
        return 0
    }

	/**
	 * Named CREATOR so the framework can rebuild Errors, including its nested AppError, from a
	 * parcel.
	 */
	companion object CREATOR : Parcelable.Creator<Errors> {
        override fun createFromParcel(parcel: Parcel): Errors {
            return Errors(parcel)
        }

        override fun newArray(size: Int): Array<Errors?> {
            return arrayOfNulls(size)
        }
    }
}
