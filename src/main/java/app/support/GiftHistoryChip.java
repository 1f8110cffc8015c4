/*
 * Immutable value record for one gift entry: chip id, gift item id, title, icon URL and
 * leaderboard position. equals compares all five fields, and hashCode and toString are built from
 * the same fields.
 */
package app.support;

public final class GiftHistoryChip {
    public final int chipId;
    public final long giftItemId;
    public final String giftTitle;
    public final String giftIconURL;
    public final int leaderboardPosition;

    /**
     * Parameter order differs from field order: id, title and position come before item id and
     * icon URL, so callers must not pass arguments in field order.
     */
    public GiftHistoryChip(int id, String giftTitle, int leaderboardPosition, long giftItemId, String giftIconURL) {
        this.chipId = id;
        this.giftItemId = giftItemId;
        this.giftTitle = giftTitle;
        this.giftIconURL = giftIconURL;
        this.leaderboardPosition = leaderboardPosition;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GiftHistoryChip)) {
            return false;
        }
        GiftHistoryChip other = (GiftHistoryChip) o;
        if (chipId != other.chipId) {
            return false;
        }
        if (giftItemId != other.giftItemId) {
            return false;
        }
        if (!Intrinsics.areEqual(giftTitle, other.giftTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(giftIconURL, other.giftIconURL)) {
            return false;
        }
        return leaderboardPosition == other.leaderboardPosition;
    }

    @Override
    public final int hashCode() {
        int result = this.chipId * 31;
        long itemId = this.giftItemId;
        // Folds the 64-bit giftItemId into an int by XOR of its high and low halves, then
        // HashCodes.combine mixes in the title.
        result = HashCodes.combine(giftTitle, (result + (int) (itemId ^ itemId >>> 32)) * 31, 31);
        return HashCodes.combine(giftIconURL, result, 31) + leaderboardPosition;
    }

    @Override
    public final String toString() {
        return StringFormats.finish(StringFormats.startStringBuilder("GiftHistoryChip(chipId=").append(chipId).append(", giftItemId=").append(giftItemId)
                .append(", giftTitle=").append(giftTitle).append(", giftIconURL=").append(giftIconURL)
                .append(", leaderboardPosition="), leaderboardPosition, ")");
    }
}
