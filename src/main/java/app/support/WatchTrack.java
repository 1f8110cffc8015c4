/*
 * Holds one watch record: a uid, watched-from and watched-till values, client start and finish
 * timestamps, a subtitle, a downloads flag, two DRM expiry values and a mutable isSynced flag.
 * equals, hashCode and toString each cover all eleven fields, so two records are equal only when
 * every field matches. Because isSynced is counted, changing it changes both equality and the hash
 * code. A record already stored as a hash key or set element can't then be found under its new
 * value.
 */
package app.support;

import org.jetbrains.annotations.NotNull;

public final class WatchTrack {
    @NotNull
    public final String uid;

    public final long watchedAt;

    public final long watchedTill;

    /**
     * The constructor always sets this to false; it is the only field that can change after
     * construction.
     */
    public boolean isSynced;

    public final String subtitle;

    public final long videoStartedAt;

    public final long clientTimestampStart;

    public final long clientTimestampFinish;

    public final boolean fromDownloads;
    public final long drmLicenseExpiry;
    public final long drmPlaybackExpiry;

    /**
     * Argument order differs from field order: the two client timestamps come before subtitle and
     * videoStartedAt, so positional callers must follow this signature.
     */
    public WatchTrack(@NotNull String uid, long watchedAt, long watchedTill, long clientTimestampStart, long clientTimestampFinish, String subtitle, long videoStartedAt, boolean fromDownloads, long drmLicenseExpiry, long drmPlaybackExpiry) {
        this.uid = uid;
        this.watchedAt = watchedAt;
        this.watchedTill = watchedTill;
        this.isSynced = false;
        this.clientTimestampStart = clientTimestampStart;
        this.clientTimestampFinish = clientTimestampFinish;
        this.subtitle = subtitle;
        this.videoStartedAt = videoStartedAt;
        this.fromDownloads = fromDownloads;
        this.drmLicenseExpiry = drmLicenseExpiry;
        this.drmPlaybackExpiry = drmPlaybackExpiry;
    }

    /**
     * A null subtitle prints as the text null.
     */
    @NotNull
    public String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("WatchTrack(uid=");
        builder.append(this.uid);
        builder.append(", watchedAt=");
        builder.append(this.watchedAt);
        builder.append(", watchedTill=");
        builder.append(this.watchedTill);
        builder.append(", isSynced=");
        builder.append(this.isSynced);
        builder.append(", clientTimestampStart=");
        builder.append(this.clientTimestampStart);
        builder.append(", clientTimestampFinish=");
        builder.append(this.clientTimestampFinish);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(", videoStartedAt=");
        builder.append(this.videoStartedAt);
        builder.append(", fromDownloads=");
        builder.append(this.fromDownloads);
        builder.append(", drmLicenseExpiry=");
        builder.append(this.drmLicenseExpiry);
        builder.append(", drmPlaybackExpiry=");
        return builder.append(this.drmPlaybackExpiry).append(')').toString();
    }

    /**
     * Compares the same fields, in the same order, that hashCode mixes, so equal records always
     * produce equal hash codes.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchTrack)) {
            return false;
        }
        WatchTrack other = (WatchTrack) obj;
        if (!Intrinsics.areEqual(this.uid, other.uid)) {
            return false;
        }
        if (this.watchedAt != other.watchedAt) {
            return false;
        }
        if (this.watchedTill != other.watchedTill) {
            return false;
        }
        if (this.isSynced != other.isSynced) {
            return false;
        }
        if (this.clientTimestampStart != other.clientTimestampStart) {
            return false;
        }
        if (this.clientTimestampFinish != other.clientTimestampFinish) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
            return false;
        }
        if (this.videoStartedAt != other.videoStartedAt) {
            return false;
        }
        if (this.fromDownloads != other.fromDownloads) {
            return false;
        }
        if (this.drmLicenseExpiry != other.drmLicenseExpiry) {
            return false;
        }
        return this.drmPlaybackExpiry == other.drmPlaybackExpiry;
    }

    public int hashCode() {
        // Assumes uid is non-null, as its annotation requires.
        int uidHash = this.uid.hashCode();
        long watchedAt = this.watchedAt;
        long watchedTill = this.watchedTill;
        int synced = this.isSynced ? 1 : 0;
        long timestampStart = this.clientTimestampStart;
        long timestampFinish = this.clientTimestampFinish;
        int subtitleHash = this.subtitle == null ? 0 : this.subtitle.hashCode();
        // Equivalent to starting from the uid hash and, for each further field in equals order,
        // multiplying by 31 and adding that field's hash, with int overflow wrapping. A null
        // subtitle adds 0. Each long is folded to an int by XOR of its high and low halves: 2^32 +
        // 5 becomes (2^32 + 5) XOR 1, whose low 32 bits are 4.
        int partialHash = ((subtitleHash + ((((((((((uidHash * 31) + ((int) (watchedAt ^ (watchedAt >>> 32)))) * 31) + ((int) (watchedTill ^ (watchedTill >>> 32)))) * 31) + synced) * 31) + ((int) (timestampStart ^ (timestampStart >>> 32)))) * 31) + ((int) (timestampFinish ^ (timestampFinish >>> 32)))) * 31)) * 31;
        long startedAt = this.videoStartedAt;
        int withDownloads = ((partialHash + ((int) (startedAt ^ (startedAt >>> 32)))) * 31) + (this.fromDownloads ? 1 : 0);
        long licenseExpiry = this.drmLicenseExpiry;
        long playbackExpiry = this.drmPlaybackExpiry;
        return (((withDownloads * 31) + ((int) (licenseExpiry ^ (licenseExpiry >>> 32)))) * 31) + ((int) (playbackExpiry ^ (playbackExpiry >>> 32)));
    }

}
