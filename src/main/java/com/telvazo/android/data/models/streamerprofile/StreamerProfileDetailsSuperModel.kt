/*
 * Wraps a streamer-profile response with a success flag, the profile under data and a list of
 * errors; both data and errors may be null.
 */
package com.telvazo.android.data.models.streamerprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telvazo.android.data.models.network.Errors

@Keep
data class StreamerProfileDetailsSuperModel (
      @SerializedName("success")
      val status : Boolean,

      @SerializedName("data")
      val data : StreamerProfileDetails?,

      @SerializedName("errors")
      val error :List<Errors>?
)
