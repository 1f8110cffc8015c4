/*
 * Holds a mission button's data, which Gson reads from the JSON keys in the annotations, and gives
 * value equality, hashing and a readable string form over all three fields.
 */
package app.support;

import com.google.gson.annotations.SerializedName;
import com.telvazo.android.data.models.common.CallToAction;

public final class MissionActiveButton {
    /**
     * If the key is absent from the JSON, the field keeps its default of 0, and the other two stay
     * null.
     */
    @SerializedName("closest_expired_sec")
    private long closestExpiredSec;
    @SerializedName("cta")
    private CallToAction cta;
    @SerializedName("rewards")
    private String rewards;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MissionActiveButton)) {
            return false;
        }
        MissionActiveButton missionActiveButton = (MissionActiveButton) obj;
        // The string and call-to-action fields are compared with Intrinsics.areEqual, so two null
        // values count as equal.
        return this.closestExpiredSec == missionActiveButton.closestExpiredSec && Intrinsics.areEqual(this.rewards, missionActiveButton.rewards) && Intrinsics.areEqual(this.cta, missionActiveButton.cta);
    }

    public final long getClosestExpiredSec() {
        return this.closestExpiredSec;
    }

    public final CallToAction getCta() {
        return this.cta;
    }

    public final String getRewards() {
        return this.rewards;
    }

    @Override
    public final int hashCode() {
        long j = this.closestExpiredSec;
        // The long is folded into an int the way Long.hashCode does it: closestExpiredSec 5 gives
        // 5, which becomes 155 after the multiplication by 31.
        return this.cta.hashCode() + HashCodes.combine(this.rewards, ((int) ((j >>> 32) ^ j)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringFormats.startStringBuilder("MissionActiveButton(closestExpiredSec=");
        builder.append(this.closestExpiredSec);
        builder.append(", rewards=");
        builder.append(this.rewards);
        builder.append(", cta=");
        builder.append(this.cta);
        builder.append(')');
        return builder.toString();
    }
}
