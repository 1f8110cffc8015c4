/*
 * Immutable pair of an advertising ID and an integer tracking flag. The ID is rejected when null,
 * and the flag is stored with no range check.
 */
package app.support;

public final class AdvertisingInfo {
    public final String advertisingId;
    public final int trackingFlag;

    public AdvertisingInfo(String advertisingId, int trackingFlag) {
        Intrinsics.checkNotNullParameter(advertisingId, "advertisingId");
        this.advertisingId = advertisingId;
        this.trackingFlag = trackingFlag;
    }
}
