/*
 * Immutable value holder that ties an episode to its season's id and title and a license duration,
 * with equals, hashCode and toString built over all four fields.
 */
package app.support;

import com.telvazo.android.data.models.details.Episodes;

public final class EpisodeModel {
    public final Episodes episode;
    public final int licenseDuration;
    public final String seasonTitle;
    public final String seasonUId;

    /**
     * Arguments come in the order seasonUId, licenseDuration, title, episode; str is stored as
     * seasonTitle.
     */
    public EpisodeModel(String seasonUId, int licenseDuration, String str, Episodes episodes) {
        Intrinsics.checkNotNullParameter(episodes, "episode");
        this.seasonUId = seasonUId;
        this.licenseDuration = licenseDuration;
        this.seasonTitle = str;
        this.episode = episodes;
    }

    /**
     * Combines the four values with multiplier 31 in field order, wrapping on int overflow; with
     * hashes 1, 3, 4 and licenseDuration 2 the result is ((1*31+2)*31+3)*31+4 = 31810.
     */
    public int hashCode() {
        return (((((this.seasonUId.hashCode() * 31) + this.licenseDuration) * 31) + this.seasonTitle.hashCode()) * 31) + this.episode.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("EpisodeModel(seasonUId=").append(this.seasonUId).append(", licenseDuration=").append(this.licenseDuration).append(", seasonTitle=").append(this.seasonTitle).append(", episode=").append(this.episode).append(')');
        return sb.toString();
    }

    /**
     * Equal only when all four fields match, which keeps hashCode consistent for equal models.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeModel)) {
            return false;
        }
        EpisodeModel episodeItem = (EpisodeModel) other;
        if (!Intrinsics.areEqual(this.seasonUId, episodeItem.seasonUId)) {
            return false;
        }
        if (this.licenseDuration != episodeItem.licenseDuration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seasonTitle, episodeItem.seasonTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episode, episodeItem.episode)) {
            return false;
        }
        return true;
    }
}
