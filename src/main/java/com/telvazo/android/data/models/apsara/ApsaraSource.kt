/*
 * Holds one playback source that Gson fills from JSON and that moves between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order: four
 * strings with a boolean int after the second, then a subtitle presence flag, a count and each
 * subtitle's own fields. play_auth holds a Base64-encoded JSON object. getRegion decodes it
 * through getDecryptedAuth and decode64, then picks the key according to authType.
 */
package com.telvazo.android.data.models.apsara

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.nio.charset.Charset

@Keep
data class ApsaraSource(
        @SerializedName("format")
        var format: String,
        @SerializedName("play_url")
        var play_url: String,
        @SerializedName("is_drm")
        var is_drm: Boolean,
        @SerializedName("play_auth")
        var play_auth: String,
        @SerializedName("auth_type")
        var authType: String,
        @SerializedName("subtitles")
        var subtitles: List<ApsaraSubtitles>?
)  : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(format)
            writeString(play_url)
            // compareTo(false) gives 1 for true and 0 for false, and the reader turns any nonzero
            // int back into true.
            writeInt(is_drm.compareTo(false))
            writeString(play_auth)
            writeString(authType)
            // A 0 flag lets the reader restore null rather than an empty list. A 1 is followed by
            // the list size.
            if (subtitles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subtitles!!.size)
                subtitles!!.forEach {
                    // Each subtitle writes its strings straight into this parcel with no header,
                    // so the reader must call ApsaraSubtitles.createFromParcel exactly size times.
                    it.writeToParcel(parcel, flags)
                }
            }
        }

    }


    // Decodes a Base64 string that holds a JSON object.
    @JvmOverloads
    fun decode64(s: String,
                 c: Charset = Charset.forName("UTF-8")
    ): JsonObject {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and
        // asJsonObject fails if the decoded JSON is not an object.
        val strBA = Base64.decode(s, Base64.NO_WRAP)
        val parser1 = JsonParser()
        val json1  = parser1.parse(String(strBA, c)).asJsonObject
        return json1
    }

    fun getRegion(): String{
        // "sts" reads key "reg" and "play_auth" reads key "Region". Any other authType returns the
        // fixed default without decoding play_auth.
        return when(authType){
            "sts" -> getDecryptedAuth().get("reg").asString
            "play_auth" -> getDecryptedAuth().get("Region").asString
            else -> "ap-southeast-1"
        }


    }

    /**
     * Decodes play_auth again on every call, so each getRegion call parses it once.
     */
    fun getDecryptedAuth(): JsonObject {
       return decode64(play_auth)
    }


    companion object CREATOR : Parcelable.Creator<ApsaraSource> {
        override fun createFromParcel(parcel: Parcel): ApsaraSource {
            return parcel.run {
                // Reads in writeToParcel's order; each !! throws if a string was written as null.
                // A flag of 0 yields null subtitles; otherwise the next int sizes the list.
                ApsaraSource(
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else
                        MutableList(readInt()) {
                            ApsaraSubtitles.createFromParcel(parcel)
                        }
                )
            }
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ApsaraSource?> {
            return arrayOfNulls(size)
        }
    }
}
