/*
 * Gson model of a new-follower announcement, mapping five fields to the JSON keys ct, rid,
 * follower_name, performer_name and message. No constructor or setter assigns them, so their
 * values come only from Gson's reflective filling. equals and hashCode cover all five fields, and
 * getters exist for follower name, message and performer name.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class NewFollowerAnnounceData {
    @SerializedName("ct")
    private int ct;
    @SerializedName("rid")
    private String roomId;
    @SerializedName("follower_name")
    private String followerName;
    @SerializedName("performer_name")
    private String performerName;
    @SerializedName("message")
    private MessageData message;

    @Override
    public final int hashCode() {
        // Starts from ct times 31, then folds each string in with hashCombine as (previous + hash)
        // * 31, and adds message's hash last with no further multiply; for example ct = 2 gives
        // 62, then (62 + roomId.hashCode()) * 31.
        int result = this.ct * 31;
        result = CommonUtils.hashCombine(this.roomId, result, 31);
        result = CommonUtils.hashCombine(this.followerName, result, 31);
        result = CommonUtils.hashCombine(this.performerName, result, 31);
        return this.message.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("NewFollowerAnnounceData(ct=");
        startStringBuilder.append(this.ct);
        startStringBuilder.append(", roomId=");
        startStringBuilder.append(this.roomId);
        startStringBuilder.append(", followerName=");
        startStringBuilder.append(this.followerName);
        startStringBuilder.append(", performerName=");
        startStringBuilder.append(this.performerName);
        startStringBuilder.append(", message=");
        startStringBuilder.append(this.message);
        startStringBuilder.append(')');
        return startStringBuilder.toString();
    }

    public final String getFollowerName() {
        return this.followerName;
    }

    public final MessageData getMessage() {
        return this.message;
    }

    public final String getPerformerName() {
        return this.performerName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewFollowerAnnounceData)) {
            return false;
        }
        NewFollowerAnnounceData newFollowerAnnounceData = (NewFollowerAnnounceData) obj;
        // ct is compared by value and the other four fields with Intrinsics.areEqual, in the same
        // order that hashCode folds them.
        if (this.ct != newFollowerAnnounceData.ct) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomId, newFollowerAnnounceData.roomId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.followerName, newFollowerAnnounceData.followerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.performerName, newFollowerAnnounceData.performerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, newFollowerAnnounceData.message)) {
            return false;
        }
        return true;
    }
}
