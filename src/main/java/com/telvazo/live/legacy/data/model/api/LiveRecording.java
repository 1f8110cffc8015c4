/*
 * Describes a recorded live stream by status, video id and provider, which Gson reads from the
 * annotated keys; the object is passed between components as a Parcelable. The constructor takes
 * status, then bcVideoId, then provider, which differs from the field declaration order.
 * writeToParcel writes in constructor order, so createFromParcel can pass its three reads straight
 * to the constructor. Equality and hashing use all three fields.
 */
package com.telvazo.live.legacy.data.model.api;

import app.support.AppUtils2;
import app.support.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.support.RequiredParams;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class LiveRecording implements Parcelable {
    public static final Creator<LiveRecording> CREATOR = new LiveRecordingCreator();
    @SerializedName("bc_video_id")
    private final String bcVideoId;
    @SerializedName("provider")
    private final String provider;
    @SerializedName("status")
    private final String status;

    /**
     * There is no no-argument constructor, so every field must be supplied and non-null.
     */
    public LiveRecording (String status, String bcVideoId, String provider) {
        RequiredParams.checkNotNullParameters(status, "status", bcVideoId, "bcVideoId", provider, "provider");
        this.status = status;
        this.bcVideoId = bcVideoId;
        this.provider = provider;
    }

    public final String getBcVideoId() {
        return bcVideoId;
    }

    public final String getProvider() {
        return provider;
    }

    public final String getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Swapping any of these writes would silently swap fields on the reading side, because all
        // three are strings.
        out.writeString(status);
        out.writeString(bcVideoId);
        out.writeString(provider);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveRecording)) {
            return false;
        }
        LiveRecording recording = (LiveRecording) other;
        if (!Intrinsics.areEqual(status, recording.status)) {
            return false;
        } else if (!Intrinsics.areEqual(bcVideoId, recording.bcVideoId)) {
            return false;
        } else {
            return Intrinsics.areEqual(provider, recording.provider);
        }
    }

    @Override
    public final int hashCode() {
        // Status is hashed first, then bcVideoId is folded in through CommonUtils.hashCombine,
        // then provider's hash is added; these are the same fields equals compares, so equal
        // recordings hash alike.
        int result = status.hashCode() * 31;
        int combined = CommonUtils.hashCombine(bcVideoId, result, 31);
        return provider.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("LiveRecording(status=");
        sb.append(status);
        sb.append(", bcVideoId=");
        sb.append(bcVideoId);
        sb.append(", provider=");
        return RequiredParams.appendClosing(sb, provider, ')');
    }

    public static final class LiveRecordingCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads arrive in status, bcVideoId, provider order, which matches the constructor's
            // parameter order.
            return new LiveRecording(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return (Object[]) (new LiveRecording[size]);
        }
    }

}
