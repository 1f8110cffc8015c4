/*
 * Holds the server's social account linking result, read by Gson from snake_case keys, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and createFromParcel
 * must keep the same field order, because a Parcel is read back by position.
 */
package com.telvazo.android.data.models.auth.social

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SocialLinkingResult(
    @SerializedName("link_token")
    val linkToken: String,
    @SerializedName("allow_register")
    val allowRegister: Boolean,
    @SerializedName("link_identifier")
    val linkIdentifier: String,
    @SerializedName("link_otp_type")
    val linkOtpType: String,
    @SerializedName("resend_in_seconds")
    val resendInSecond: Int,
    @SerializedName("otp_length")
    val otpLength: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(linkToken)
        // The Boolean is written as an int, 1 for true, and read back as true for any nonzero
        // value.
        out.writeInt(if (allowRegister) 1 else 0)
        out.writeString(linkIdentifier)
        out.writeString(linkOtpType)
        out.writeInt(resendInSecond)
        out.writeInt(otpLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialLinkingResult> {
        override fun createFromParcel(parcel: Parcel): SocialLinkingResult {
            // Reads the fields in the exact order they were written, and !! throws if a string was
            // written as null.
            return SocialLinkingResult(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SocialLinkingResult?> {
            return arrayOfNulls(size)
        }
    }
}
