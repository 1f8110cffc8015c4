package app.support;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the virtual-gift leaderboard that {@link VGLeaderboardData} carries: the sender and
 * the value sent. position is the 1-based rank that the leaderboard controller assigns.
 */
public final class LeaderboardEntry {

    @SerializedName("id")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("value")
    private final long value;

    public int position;

    /** The sender's share of the leaderboard in percent, which the leaderboard sheet shows. */
    @SerializedName("percentage")
    private double percentage;

    public LeaderboardEntry(String id, String name, long value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    /** The sender's name as the leaderboard sheet's rank rows show it. */
    public final String getUserName() {
        return name;
    }

    public final double getPercentage() {
        return percentage;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final long getValue() {
        return value;
    }
}
