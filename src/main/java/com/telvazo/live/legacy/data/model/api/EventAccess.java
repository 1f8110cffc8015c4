/*
 * Carries what a client needs to watch and join a live event: playback URL, chat room token, URL
 * type and optional RTC specs. Gson fills it from JSON, and it travels between components as a
 * Parcelable. The nested specs are written after a 1 or 0 flag, so a null value survives the round
 * trip. createFromParcel reads that flag to decide whether to rebuild the specs. equals and
 * hashCode cover all four fields, using the specs' own equality.
 */
package com.telvazo.live.legacy.data.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class EventAccess implements Parcelable {

    /**
     * Android looks up this static CREATOR by name when unparcelling, including inside
     * collections.
     */
    public static final Parcelable.Creator<EventAccess> CREATOR = new ParcelCreator();

    /** The URL to play the stream. */

    @SerializedName("playback_url")
    public final String playbackUrl;

    /** The token to access the chat room */

    @SerializedName("chat_token")
    public final String chatRoomToken;

    /** The type of the stream url. */

    @SerializedName("type")
    public final String urlType;

    /** The specs to join agora rtc session */

    @SerializedName("rtc")
    public final AgoraRtcSpecs agoraRtcSpecs;

    public EventAccess(String playbackUrl, String chatRoomToken, String urlType, AgoraRtcSpecs agoraRtcSpecs) {
        this.playbackUrl = playbackUrl;
        this.chatRoomToken = chatRoomToken;
        this.urlType = urlType;
        this.agoraRtcSpecs = agoraRtcSpecs;
    }

    public EventAccess() {
        // The defaults are empty strings and no RTC specs, so callers of getAgoraRtcSpecs must
        // handle null.
        this("", "", "", null);
    }

    public static final class ParcelCreator implements Parcelable.Creator<EventAccess> {
        @Override
        public EventAccess createFromParcel(Parcel parcel) {
            // Reads mirror writeToParcel: three strings, then the int flag, then the specs only if
            // the flag is non-zero.
            return new EventAccess(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0 ? AgoraRtcSpecs.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public EventAccess[] newArray(int size) {
            return new EventAccess[size];
        }
    }

    /**
     * Null when the JSON had no rtc object or the no-arg constructor was used.
     */
    public final AgoraRtcSpecs getAgoraRtcSpecs() {
        return agoraRtcSpecs;
    }

    public final String getChatRoomToken() {
        return chatRoomToken;
    }

    public final String getPlaybackUrl() {
        return playbackUrl;
    }

    public final String getUrlType() {
        return urlType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventAccess)) {
            return false;
        }
        EventAccess access = (EventAccess) other;
        return Objects.equals(playbackUrl, access.playbackUrl)
                && Objects.equals(chatRoomToken, access.chatRoomToken)
                && Objects.equals(urlType, access.urlType)
                && Objects.equals(agoraRtcSpecs, access.agoraRtcSpecs);
    }

    @Override
    public int hashCode() {
        int result = playbackUrl != null ? playbackUrl.hashCode() : 0;
        result = result * 31 + (chatRoomToken != null ? chatRoomToken.hashCode() : 0);
        result = result * 31 + (urlType != null ? urlType.hashCode() : 0);
        // A null specs value adds 0, so it hashes the same as an absent field.
        return result * 31 + (agoraRtcSpecs != null ? agoraRtcSpecs.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EventAccess(playbackUrl=" + playbackUrl + ", chatRoomToken=" + chatRoomToken + ", urlType=" + urlType + ", agoraRtcSpecs=" + agoraRtcSpecs + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(playbackUrl);
        parcel.writeString(chatRoomToken);
        parcel.writeString(urlType);
        // With specs present, the parcel holds 1 followed by the three spec strings; otherwise it
        // holds just 0.
        if (agoraRtcSpecs != null) {
            parcel.writeInt(1);
            // The specs are written inline rather than with writeParcelable, so no class name goes
            // into the parcel and reading calls their CREATOR directly.
            agoraRtcSpecs.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }
}
