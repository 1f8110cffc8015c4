/*
 * Value holder for a campaign payload and its dismiss interval. Equality, hashing and the string
 * form are all built from both fields.
 */
package app.support;

public final class SelfHandledCampaign {
    public final String payload;
    public final long dismissInterval;

    public SelfHandledCampaign(String payload, long dismissInterval) {
        this.payload = payload;
        this.dismissInterval = dismissInterval;
    }

    @Override
    public final String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("SelfHandledCampaign(payload=")
                .append(payload)
                .append(", dismissInterval=");
        long interval = dismissInterval;
        return CoreUtils2.appendToString(builder, interval, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SelfHandledCampaign)) {
            return false;
        } else {
            SelfHandledCampaign other = (SelfHandledCampaign) o;
            // The payload comparison is null-aware, and the intervals must then match exactly.
            if (!NullChecks.areEqual(payload, other.payload)) return false;
            else return dismissInterval == other.dismissInterval;
        }
    }

    @Override
    public final int hashCode() {
        int payloadHash = payload.hashCode() * 31;
        long interval = dismissInterval;
        // The long is folded by XORing its high and low halves: an interval of 0x100000002 gives
        // 0x100000003, which casts to 3. That is added to 31 times the payload's hash.
        return payloadHash + (int) (interval ^ interval >>> 32);
    }
}
