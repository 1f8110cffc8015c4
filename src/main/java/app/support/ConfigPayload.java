/*
 * Holds one immutable configuration snapshot with value semantics: eight state strings, several
 * timing and count numbers, eight sets of names, and a few more strings. The constructor assigns
 * each argument to a public final field, and callers read the fields directly. equals and hashCode
 * both walk every field in declaration order. toString prints the fields in that same order.
 */
package app.support;

import java.util.HashSet;
import java.util.Set;

public final class ConfigPayload {
    /**
     * appState must be non-null, because hashCode calls appState.hashCode() directly. The other
     * state strings go through CommonUtils.hashCombine instead.
     */
    public final String appState;
    public final String inAppState;
    public final String geofenceState;
    public final String pushAmpState;
    public final String rttState;
    public final String miPushState;
    public final String periodicFlushState;
    public final String remoteLoggingState;
    /**
     * No range checks are applied to the numeric settings, so zero or negative values are kept
     * exactly as given.
     */
    public final long dataSyncRetryInterval;
    public final long periodicFlushTime;
    public final int eventBatchCount;
    public final long pushAmpExpiryTime;
    public final long pushAmpSyncDelay;

    /**
     * The set fields are declared Set<String> but are filled from raw HashSet arguments, so
     * element types are not checked at compile time. The reference passed in is stored, so later
     * changes the caller makes to that set show through here.
     */
    public final Set<String> blackListedEvents;
    public final Set<String> flushEvents;
    public final long userAttributeCacheTime;

    public final Set<String> gdprEvents;
    public final Set<String> blockUniqueIdRegex;
    public final long rttSyncTime;
    public final long sessionInActiveDuration;

    public final Set<String> sourceIdentifiers;
    public final String encryptionKey;
    public final String logLevel;
    public final Set<String> blackListedUserAttributes;
    public final String cardState;
    public final String inAppsStatsLoggingState;
    public final Set<String> whitelistedOEMs;
    public final Set<String> whitelistedEvents;

    /**
     * Assigns every parameter to the field of the same name, with no validation or defaulting.
     * Null is accepted for any reference here, but a null appState or a null set makes hashCode
     * throw NullPointerException later.
     */
    public ConfigPayload(String appState, String inAppState, String geofenceState, String pushAmpState, String rttState, String miPushState, String periodicFlushState, String remoteLoggingState, long dataSyncRetryInterval, long periodicFlushTime, int eventBatchCount, long pushAmpExpiryTime, long pushAmpSyncDelay, HashSet blackListedEvents, HashSet flushEvents, long userAttributeCacheTime, HashSet gdprEvents, HashSet blockUniqueIdRegex, long rttSyncTime, long sessionInActiveDuration, HashSet sourceIdentifiers, String encryptionKey, String logLevel, HashSet blackListedUserAttributes, String cardState, String inAppsStatsLoggingState, HashSet whitelistedOEMs, HashSet whitelistedEvents) {
        this.appState = appState;
        this.inAppState = inAppState;
        this.geofenceState = geofenceState;
        this.pushAmpState = pushAmpState;
        this.rttState = rttState;
        this.miPushState = miPushState;
        this.periodicFlushState = periodicFlushState;
        this.remoteLoggingState = remoteLoggingState;
        this.dataSyncRetryInterval = dataSyncRetryInterval;
        this.periodicFlushTime = periodicFlushTime;
        this.eventBatchCount = eventBatchCount;
        this.pushAmpExpiryTime = pushAmpExpiryTime;
        this.pushAmpSyncDelay = pushAmpSyncDelay;
        this.blackListedEvents = blackListedEvents;
        this.flushEvents = flushEvents;
        this.userAttributeCacheTime = userAttributeCacheTime;
        this.gdprEvents = gdprEvents;
        this.blockUniqueIdRegex = blockUniqueIdRegex;
        this.rttSyncTime = rttSyncTime;
        this.sessionInActiveDuration = sessionInActiveDuration;
        this.sourceIdentifiers = sourceIdentifiers;
        this.encryptionKey = encryptionKey;
        this.logLevel = logLevel;
        this.blackListedUserAttributes = blackListedUserAttributes;
        this.cardState = cardState;
        this.inAppsStatsLoggingState = inAppsStatsLoggingState;
        this.whitelistedOEMs = whitelistedOEMs;
        this.whitelistedEvents = whitelistedEvents;
    }

    /**
     * Follows the usual 31-multiplier chain: each field's hash is added to the running value,
     * which is then multiplied by 31. The last field is added without a trailing multiply.
     */
    @Override
    public final int hashCode() {
        // Seeds the chain with appState's own hash times 31.
        int i = this.appState.hashCode() * 31;
        // CommonUtils.hashCombine receives the field, the running hash and the multiplier 31. Its
        // result becomes the next running value, and the seven steps that follow repeat this
        // pattern.
        int i2 = CommonUtils.hashCombine(this.inAppState, i, 31);
        int i3 = CommonUtils.hashCombine(this.geofenceState, i2, 31);
        int i4 = CommonUtils.hashCombine(this.pushAmpState, i3, 31);
        int i5 = CommonUtils.hashCombine(this.rttState, i4, 31);
        int i6 = CommonUtils.hashCombine(this.miPushState, i5, 31);
        int i7 = CommonUtils.hashCombine(this.periodicFlushState, i6, 31);
        int i8 = CommonUtils.hashCombine(this.remoteLoggingState, i7, 31);
        long j = this.dataSyncRetryInterval;
        // A long folds to an int by XOR-ing its high 32 bits into its low 32 bits. For 0x100000005
        // the shift gives 1, the XOR gives 0x100000004, and the int cast keeps 4.
        int i9 = (i8 + (((int) (j ^ (j >>> 32))))) * 31;
        long j2 = this.periodicFlushTime;
        int i10 = (i9 + (((int) (j2 ^ (j2 >>> 32))))) * 31;
        // The int count is added as is, with no folding.
        int i11 = (this.eventBatchCount + i10) * 31;
        long j3 = this.pushAmpExpiryTime;
        long j4 = this.pushAmpSyncDelay;
        // Both push amp longs are folded in one after the other, each followed by *31, and then
        // the hash of blackListedEvents is added. Every set field's hashCode is called directly,
        // so all eight sets must be non-null.
        int i12 = (this.blackListedEvents.hashCode() + ((((i11 + (((int) (j3 ^ (j3 >>> 32))))) * 31) + (((int) (j4 ^ (j4 >>> 32))))) * 31)) * 31;
        int hashCode = (this.flushEvents.hashCode() + i12) * 31;
        long j5 = this.userAttributeCacheTime;
        // userAttributeCacheTime is folded and multiplied before gdprEvents is added, which keeps
        // declaration order.
        int hashCode2 = (this.gdprEvents.hashCode() + (hashCode + (((int) (j5 ^ (j5 >>> 32))))) * 31) * 31;
        int hashCode3 = (this.blockUniqueIdRegex.hashCode() + hashCode2) * 31;
        long j6 = this.rttSyncTime;
        int i13 = (hashCode3 + (((int) (j6 ^ (j6 >>> 32))))) * 31;
        long j7 = this.sessionInActiveDuration;
        int hashCode4 = (this.sourceIdentifiers.hashCode() + ((i13 + (((int) (j7 ^ (j7 >>> 32))))) * 31)) * 31;
        String str = this.encryptionKey;
        int i14 = CommonUtils.hashCombine(str, hashCode4, 31);
        int i15 = CommonUtils.hashCombine(this.logLevel, i14, 31);
        int i16 = (this.blackListedUserAttributes.hashCode() + i15) * 31;

        // cardState, then inAppsStatsLoggingState, then whitelistedOEMs are combined.
        // whitelistedEvents is added last with no trailing *31, which closes the chain.
        return this.whitelistedEvents.hashCode() + ((this.whitelistedOEMs.hashCode() + CommonUtils.hashCombine(this.inAppsStatsLoggingState, CommonUtils.hashCombine(this.cardState, i16, 31), 31)) * 31);
    }

    /**
     * Renders ConfigPayload(name=value, ...) with every field in declaration order. StringBuilder
     * writes a null string or set as "null", and each set prints through its own toString, so
     * elements appear in the set's iteration order.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConfigPayload(appState=");
        sb.append(this.appState);
        sb.append(", inAppState=");
        sb.append(this.inAppState);
        sb.append(", geofenceState=");
        sb.append(this.geofenceState);
        sb.append(", pushAmpState=");
        sb.append(this.pushAmpState);
        sb.append(", rttState=");
        sb.append(this.rttState);
        sb.append(", miPushState=");
        sb.append(this.miPushState);
        sb.append(", periodicFlushState=");
        sb.append(this.periodicFlushState);
        sb.append(", remoteLoggingState=");
        sb.append(this.remoteLoggingState);
        sb.append(", dataSyncRetryInterval=");
        sb.append(this.dataSyncRetryInterval);
        sb.append(", periodicFlushTime=");
        sb.append(this.periodicFlushTime);
        sb.append(", eventBatchCount=");
        sb.append(this.eventBatchCount);
        sb.append(", pushAmpExpiryTime=");
        sb.append(this.pushAmpExpiryTime);
        sb.append(", pushAmpSyncDelay=");
        sb.append(this.pushAmpSyncDelay);
        sb.append(", blackListedEvents=");
        sb.append(this.blackListedEvents);
        sb.append(", flushEvents=");
        sb.append(this.flushEvents);
        sb.append(", userAttributeCacheTime=");
        sb.append(this.userAttributeCacheTime);
        sb.append(", gdprEvents=");
        sb.append(this.gdprEvents);
        sb.append(", blockUniqueIdRegex=");
        sb.append(this.blockUniqueIdRegex);
        sb.append(", rttSyncTime=");
        sb.append(this.rttSyncTime);
        sb.append(", sessionInActiveDuration=");
        sb.append(this.sessionInActiveDuration);
        sb.append(", sourceIdentifiers=");
        sb.append(this.sourceIdentifiers);
        sb.append(", encryptionKey=");
        sb.append(this.encryptionKey);
        sb.append(", logLevel=");
        sb.append(this.logLevel);
        sb.append(", blackListedUserAttributes=");
        sb.append(this.blackListedUserAttributes);
        sb.append(", cardState=");

        sb.append(this.cardState);
        sb.append(", inAppsStatsLoggingState=");
        sb.append(this.inAppsStatsLoggingState);
        sb.append(", whitelistedOEMs=");
        sb.append(this.whitelistedOEMs);
        sb.append(", whitelistedEvents=");
        sb.append(this.whitelistedEvents);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Compares the same fields as hashCode, in the same order, and returns false at the first
     * mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so this also rejects null. The class is final, so no
        // subclass can take part in the comparison.
        if (!(obj instanceof ConfigPayload)) {
            return false;
        }
        ConfigPayload configPayload = (ConfigPayload) obj;
        // Reference fields (strings and sets) are compared through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.appState, configPayload.appState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inAppState, configPayload.inAppState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.geofenceState, configPayload.geofenceState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushAmpState, configPayload.pushAmpState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rttState, configPayload.rttState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.miPushState, configPayload.miPushState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.periodicFlushState, configPayload.periodicFlushState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteLoggingState, configPayload.remoteLoggingState)) {
            return false;
        }
        // Primitive numbers are compared directly with !=.
        if (this.dataSyncRetryInterval != configPayload.dataSyncRetryInterval) {
            return false;
        }
        if (this.periodicFlushTime != configPayload.periodicFlushTime) {
            return false;
        }
        if (this.eventBatchCount != configPayload.eventBatchCount) {
            return false;
        }
        if (this.pushAmpExpiryTime != configPayload.pushAmpExpiryTime) {
            return false;
        }
        if (this.pushAmpSyncDelay != configPayload.pushAmpSyncDelay) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blackListedEvents, configPayload.blackListedEvents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flushEvents, configPayload.flushEvents)) {
            return false;
        }
        if (this.userAttributeCacheTime != configPayload.userAttributeCacheTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gdprEvents, configPayload.gdprEvents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blockUniqueIdRegex, configPayload.blockUniqueIdRegex)) {
            return false;
        }
        if (this.rttSyncTime != configPayload.rttSyncTime) {
            return false;
        }
        if (this.sessionInActiveDuration != configPayload.sessionInActiveDuration) {
            return false;
        }


        if (!Intrinsics.areEqual(this.sourceIdentifiers, configPayload.sourceIdentifiers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptionKey, configPayload.encryptionKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logLevel, configPayload.logLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blackListedUserAttributes, configPayload.blackListedUserAttributes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardState, configPayload.cardState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inAppsStatsLoggingState, configPayload.inAppsStatsLoggingState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whitelistedOEMs, configPayload.whitelistedOEMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whitelistedEvents, configPayload.whitelistedEvents)) {
            return false;
        }
        return true;
    }
}
