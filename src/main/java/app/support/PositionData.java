/*
 * Gson-mapped value holding one integer read from the JSON key position; equality and hashing
 * depend on that integer alone.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class PositionData {

    @SerializedName("position")
    private int position;

    @Override
    public final String toString() {
        // The text labels the value leaderboardPosition, for example
        // PositionData(leaderboardPosition=3).
        return AppUtils2.appendIntAndChar(AppUtils2.startStringBuilder("PositionData(leaderboardPosition="), this.position, ')');
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PositionData)) {
            return false;
        }
        PositionData positionData = (PositionData) obj;
        return this.position == positionData.position;
    }

    @Override
    public final int hashCode() {
        // The hash is the position itself, so equal objects always share a hash.
        return this.position;
    }
}
