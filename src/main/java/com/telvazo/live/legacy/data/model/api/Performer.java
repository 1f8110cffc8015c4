/*
 * Carries a performer's profile as Gson maps it from JSON: display name, username, picture, like
 * count as a string, about text, and two follow flags. Instances travel between components as
 * Parcelables. Five strings are written first, then each boolean as an int of 1 or 0, and the
 * nested creator reads them back in the same order into the constructor. equals, hashCode and
 * toString cover all seven fields, and the username is exposed under two getters.
 */
package com.telvazo.live.legacy.data.model.api;

import app.support.AppUtils2;
import app.support.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.support.RequiredParams;
import app.support.StringFormats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Performer implements Parcelable {
    /**
     * Android uses this creator to rebuild Performer objects and arrays from a Parcel.
     */
    public static final Creator<Performer> CREATOR = new PerformerCreator();
    @SerializedName("about")
    private final String about;
    @SerializedName("profile_picture")
    private final String profilePicture;
    @SerializedName("total_likes")
    private final String totalLikes;
    @SerializedName("display_name")
    private final String userDisplayName;
    /**
     * Although the field is named userId, it holds the value of the JSON username key.
     */
    @SerializedName("username")
    private final String userId;
    @SerializedName("followed")
    private final boolean followed;

    @SerializedName("followable")
    private final boolean followable;

    public Performer (final String userDisplayName, final String userId,
                      final String profilePicture, final String totalLikes,
                      final String about, final boolean followed, final boolean followable) {
        // Only the five strings are checked; the two booleans are primitives and cannot be null.
        StringFormats.checkNotNullParameters(userDisplayName, "userDisplayName", userId, "userId", profilePicture, "profilePicture",
            totalLikes, "totalLikes", about, "about");
        this.userDisplayName = userDisplayName;
        this.userId = userId;
        this.profilePicture = profilePicture;
        this.totalLikes = totalLikes;
        this.about = about;
        this.followed = followed;
        this.followable = followable;
    }

    public final String getProfilePicture() {
        return profilePicture;
    }

    public final String getTotalLikes() {
        return totalLikes;
    }

    public final String getUserDisplayName() {
        return userDisplayName;
    }

    /** The performer's username (JSON "username"), which the analytics events send as the performer's name. */
    public final String getName() {
        return userId;
    }

    public final String getUserId() {
        return userId;
    }

    public final boolean isFollowed() {
        return followed;
    }

    public final boolean isFollowable() {
        return followable;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(userDisplayName);
        out.writeString(userId);
        out.writeString(profilePicture);
        out.writeString(totalLikes);
        out.writeString(about);
        // Each flag is written as 1 or 0; the creator turns it back with readInt() != 0, so any
        // nonzero value reads as true.
        out.writeInt(followed ? 1 : 0);
        out.writeInt(followable ? 1 : 0);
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
        if (!(other instanceof Performer)) {
            return false;
        }
        Performer performer = (Performer) other;
        // Strings are compared with Intrinsics.areEqual, which also accepts nulls, and the flags
        // are compared with plain ==.
        if (!Intrinsics.areEqual(userDisplayName, performer.userDisplayName)) {
            return false;
        } else if (!Intrinsics.areEqual(userId, performer.userId)) {
            return false;
        } else if (!Intrinsics.areEqual(profilePicture, performer.profilePicture)) {
            return false;
        } else if (!Intrinsics.areEqual(totalLikes, performer.totalLikes)) {
            return false;
        } else if (!Intrinsics.areEqual(about, performer.about)) {
            return false;
        } else if (followed != performer.followed) {
            return false;
        } else {
            return followable == performer.followable;
        }
    }

    @Override
    public final int hashCode() {
        // The strings are folded in the same order that equals compares them, each through
        // CommonUtils.hashCombine with multiplier 31.
        int result = userDisplayName.hashCode() * 31;
        int withUserId = CommonUtils.hashCombine(userId, result, 31);
        int withPicture = CommonUtils.hashCombine(profilePicture, withUserId, 31);
        int withLikes = CommonUtils.hashCombine(totalLikes, withPicture, 31);
        int withAbout = CommonUtils.hashCombine(about, withLikes, 31);
        int followedBit = followed ? 1 : 0;
        // The conditional yields the bit itself, 1 or 0. Example: followed true and followable
        // false give (withAbout + 1) * 31 + 0.
        int withFollowed = (withAbout + (followedBit != 0 ? 1 : followedBit)) * 31;
        int followableBit = followable ? 1 : 0;
        return withFollowed + (followableBit == 0 ? followableBit : 1);
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("Performer(userDisplayName=");
        sb.append(userDisplayName);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", profilePicture=");
        sb.append(profilePicture);
        sb.append(", totalLikes=");
        sb.append(totalLikes);
        sb.append(", about=");
        sb.append(about);
        // The labels here are isFollow and isFollowable rather than the field names, so searches
        // through log output must use these labels.
        sb.append(", isFollow=");
        sb.append(followed);
        sb.append(", isFollowable=");
        return RequiredParams.appendClosing(sb, followable, ')');
    }

    public static final class PerformerCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order follows writeToParcel: display name, username, picture, likes, about,
            // then the two flag ints.
            return new Performer(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return (Object[]) (new Performer[size]);
        }
    }
}
