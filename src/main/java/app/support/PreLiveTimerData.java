/*
 * Immutable value holding a streamer's user name, an event id, the event start time and whether
 * the event has already ended. Equality, hashing and text output are built from all four fields.
 */
package app.support;

public final class PreLiveTimerData {
    public final String eventId;
    public final long eventStartTime;
    public final boolean isEventAlreadyEnded;
    public final String streamerUserName;

    public PreLiveTimerData(String streamerUserName, String eventId, long eventStartTime, boolean isEventAlreadyEnded) {
        // Only eventId is checked for null. streamerUserName may be null; it then hashes as 0 and
        // prints as null.
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.streamerUserName = streamerUserName;
        this.eventId = eventId;
        this.eventStartTime = eventStartTime;
        this.isEventAlreadyEnded = isEventAlreadyEnded;
    }

    public final int hashCode() {
        String userName = this.streamerUserName;
        int result = (userName == null ? 0 : userName.hashCode()) * 31;
        String id = this.eventId;
        long startTime = this.eventStartTime;
        int hashCombine = CommonUtils.hashCombine(id, result, 31);
        // Folds the 64-bit time into 32 bits the way Long.hashCode does: 5 gives 5, and 4294967296
        // (2^32) gives 1.
        int startTimeHash = (int) (startTime ^ (startTime >>> 32));
        boolean ended = this.isEventAlreadyEnded;
        int endedHash = ended ? 1 : 0;
        // Keep this hash and equals covering the same four fields, so equal objects always produce
        // equal hashes.
        return (hashCombine + startTimeHash) * 31 + endedHash;
    }

    public final String toString() {
        StringBuilder e = StringFormats.startStringBuilder("PreLiveTimerData(streamerUserName=");
        e.append(this.streamerUserName);
        e.append(", eventId=");
        e.append(this.eventId);
        e.append(", eventStartTime=");
        e.append(this.eventStartTime);
        e.append(", isEventAlreadyEnded=");
        return RequiredParams.appendWithSuffix(e, this.isEventAlreadyEnded, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreLiveTimerData)) {
            return false;
        }
        PreLiveTimerData preLiveTimerData = (PreLiveTimerData) obj;
        // The strings compare with null-aware equality; the time and the flag compare by value.
        if (!Intrinsics.areEqual(this.streamerUserName, preLiveTimerData.streamerUserName) || !Intrinsics.areEqual(this.eventId, preLiveTimerData.eventId) || this.eventStartTime != preLiveTimerData.eventStartTime || this.isEventAlreadyEnded != preLiveTimerData.isEventAlreadyEnded) {
            return false;
        }
        return true;
    }
}
