/*
 * Holds the three values needed to join a real-time session: app id, channel name and channel
 * token. Gson fills them from JSON through the serialized names, and the object moves between
 * Android components as a Parcelable. writeToParcel and createFromParcel use the same field order,
 * and any new field has to keep them matched. equals and hashCode compare all three fields and
 * accept nulls.
 */
package com.telvazo.live.legacy.data.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AgoraRtcSpecs implements Parcelable {

    /**
     * Android finds this static CREATOR by name when rebuilding instances from a parcel.
     */
    public static final Parcelable.Creator<AgoraRtcSpecs> CREATOR = new ParcelCreator();

    @SerializedName("app_id")
    public final String agoraAppId;

    @SerializedName("channel")
    public final String channelName;

    @SerializedName("token")
    public final String channelToken;

    public AgoraRtcSpecs(String agoraAppId, String channelName, String channelToken) {
        this.agoraAppId = agoraAppId;
        this.channelName = channelName;
        this.channelToken = channelToken;
    }

    /**
     * Gives empty strings; when Gson builds through this constructor, a key missing from the JSON
     * keeps its empty default.
     */
    public AgoraRtcSpecs() {
        this("", "", "");
    }

    public static final class ParcelCreator implements Parcelable.Creator<AgoraRtcSpecs> {
        @Override
        public AgoraRtcSpecs createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads come back as app id, channel,
            // token, matching writeToParcel.
            return new AgoraRtcSpecs(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AgoraRtcSpecs[] newArray(int size) {
            return new AgoraRtcSpecs[size];
        }
    }

    public final String getAgoraAppId() {
        return agoraAppId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelToken() {
        return channelToken;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgoraRtcSpecs)) {
            return false;
        }
        AgoraRtcSpecs specs = (AgoraRtcSpecs) other;
        return Objects.equals(agoraAppId, specs.agoraAppId)
                && Objects.equals(channelName, specs.channelName)
                && Objects.equals(channelToken, specs.channelToken);
    }

    @Override
    public int hashCode() {
        // Example: with all fields null the hash is 0; with only the token set, it equals the
        // token's hash.
        int result = agoraAppId != null ? agoraAppId.hashCode() : 0;
        result = result * 31 + (channelName != null ? channelName.hashCode() : 0);
        return result * 31 + (channelToken != null ? channelToken.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AgoraRtcSpecs(agoraAppId=" + agoraAppId + ", channelName=" + channelName + ", channelToken=" + channelToken + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here defines the read order in createFromParcel.
        parcel.writeString(agoraAppId);
        parcel.writeString(channelName);
        parcel.writeString(channelToken);
    }
}
