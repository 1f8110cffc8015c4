/*
 * Carries a state string and a timer in seconds. Gson fills it, and it is also Parcelable so it
 * can be passed through Android parcels.
 */
package com.telvazo.android.data.models.auth.goid

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NextState(
    @SerializedName("state")
    val state: String,
    @SerializedName("timer_in_seconds")
    val timerInSeconds: Int
) : Parcelable {
    /**
     * Reads state and then timerInSeconds, the same order writeToParcel writes them. A null state
     * string becomes "none".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "none",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        parcel.writeInt(timerInSeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextState> {
        override fun createFromParcel(parcel: Parcel): NextState {
            return NextState(parcel)
        }

        override fun newArray(size: Int): Array<NextState?> {
            return arrayOfNulls(size)
        }
    }
}
