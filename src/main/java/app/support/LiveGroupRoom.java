/*
 * Gson-mapped group room with an id, a name and a participant count. Equality and hashing use all
 * three values.
 */
package app.support;

import app.support.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LiveGroupRoom {
    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("ps_cnt")
    private int participantCount;

    /**
     * Defaults to empty strings and zero. Gson uses a no-argument constructor when one exists, so
     * any key missing from the JSON keeps its default value.
     */
    public LiveGroupRoom() {
        this.id = "";
        this.name = "";
        this.participantCount = 0;
    }

    /**
     * Uses the same three fields as equals, so equal rooms get equal hashes. The id and name are
     * combined by CommonUtils.hashCombine, and the count is added last.
     */
    @Override
    public final int hashCode() {
        return this.participantCount + CommonUtils.hashCombine(this.name,
                this.id.hashCode() * 31, 31);
    }

    /**
     * The text starts with LiveGroupRoom(id= and then lists the name and participantCount, closing
     * with a parenthesis.
     */
    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("LiveGroupRoom(id=");
        startStringBuilder.append(this.id);
        startStringBuilder.append(", name=");
        startStringBuilder.append(this.name);
        startStringBuilder.append(", participantCount=");
        return AppUtils2.appendIntAndChar(startStringBuilder, this.participantCount, ')');
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getParticipantCount() {
        return this.participantCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveGroupRoom)) {
            return false;
        }
        LiveGroupRoom liveGroupRoom = (LiveGroupRoom) obj;
        if (Intrinsics.areEqual(this.id, liveGroupRoom.id) && Intrinsics.areEqual(this.name,
                liveGroupRoom.name) && this.participantCount == liveGroupRoom.participantCount) {
            return true;
        }
        return false;
    }
}
