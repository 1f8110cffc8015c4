/*
 * Bundles a fixed set of analytics switches, account strings and customer fields with a tracker
 * list into one value object. The working constructor takes only isAppsFlyerEnabled and the
 * tracker list, and sets every other field itself. equals and hashCode walk the same fourteen
 * fields in the same order, and toString prints all of them. Three strings stay writable after
 * construction.
 */
package app.support;

import java.util.List;

import kotlin.collections.EmptyList;

public final class AnalyticsConfig {
    public final boolean debug;
    public final boolean isCleverTapEnabled;
    public final boolean isAppsFlyerEnabled;
    public final boolean isFacebookEnabled;
    public final boolean isFirebaseEnabled;
    public final boolean isMoEngageEnabled;
    public final String appFlyerDevKey;
    public final String cleverTapAccountId;
    public final String cleverTapAccountToken;
    public final String appsflyerKey;
    /**
     * Non-final, as are customerEmail and moEngageId. All three take part in equals and hashCode,
     * so assigning one after the object sits in a hash-based collection changes its hash there.
     */
    public String customerId;
    public String customerEmail;
    public String moEngageId;
    /**
     * Declared as List<EventSink>, but the constructor's parameter is a kotlin EmptyList, so the
     * stored list has no elements.
     */
    public final List<EventSink> trackers;

    /**
     * Only isAppsFlyerEnabled and trackers come from the caller; every other field gets a fixed
     * value here. appsflyerKey, customerId and customerEmail start out null.
     */
    public AnalyticsConfig(final boolean isAppsFlyerEnabled, final EmptyList trackers) {
        Intrinsics.checkNotNull(trackers, "trackers");
        this.debug = false;
        this.isCleverTapEnabled = true;
        this.isAppsFlyerEnabled = isAppsFlyerEnabled;
        this.isFacebookEnabled = false;
        this.isFirebaseEnabled = true;
        this.isMoEngageEnabled = true;
        this.appFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY";
        this.cleverTapAccountId = "YOUR_CLEVERTAP_ACCOUNT_ID";
        this.cleverTapAccountToken = "YOUR_CLEVERTAP_ACCOUNT_TOKEN";
        this.appsflyerKey = null;
        this.customerId = null;
        this.customerEmail = null;
        this.moEngageId = "YOUR_MOENGAGE_APP_ID";
        this.trackers = trackers;
    }

    /**
     * Throwing null raises a NullPointerException, so every usable instance comes from the
     * two-argument constructor.
     */
    public AnalyticsConfig() {
        throw null;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold: each step adds a field's contribution and then multiplies
        // by 31. With the constructor's values, debug false gives 0 * 31 = 0, then
        // isCleverTapEnabled true gives (0 + 1) * 31 = 31.
        int result = (this.debug ? 1 : 0) * 31;
        result = (result + (this.isCleverTapEnabled ? 1 : 0)) * 31;
        result = (result + (this.isAppsFlyerEnabled ? 1 : 0)) * 31;
        result = (result + (this.isFacebookEnabled ? 1 : 0)) * 31;
        result = (result + (this.isFirebaseEnabled ? 1 : 0)) * 31;
        result = (result + (this.isMoEngageEnabled ? 1 : 0)) * 31;
        // The three account strings the constructor always sets go through CommonUtils.hashCombine
        // with the running result and 31, while the strings below are folded inline.
        result = CommonUtils.hashCombine(this.appFlyerDevKey, result, 31);
        result = CommonUtils.hashCombine(this.cleverTapAccountId, result, 31);
        result = CommonUtils.hashCombine(this.cleverTapAccountToken, result, 31);
        String str = this.appsflyerKey;
        // A null string contributes 0 before the multiply, so these fields may be null without the
        // hash throwing.
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.customerId;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.customerEmail;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.moEngageId;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        // The tracker list's hash is added last, with no further multiply by 31.
        return this.trackers.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsConfig)) {
            return false;
        }
        // Fields are compared in the same order hashCode folds them, and the first mismatch
        // returns false.
        final var that = (AnalyticsConfig) other;
        if (this.debug != that.debug) {
            return false;
        }
        if (this.isCleverTapEnabled != that.isCleverTapEnabled) {
            return false;
        }
        if (this.isAppsFlyerEnabled != that.isAppsFlyerEnabled) {
            return false;
        }
        if (this.isFacebookEnabled != that.isFacebookEnabled) {
            return false;
        }
        if (this.isFirebaseEnabled != that.isFirebaseEnabled) {
            return false;
        }
        if (this.isMoEngageEnabled != that.isMoEngageEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appFlyerDevKey, that.appFlyerDevKey))
            return false;
        if (!Intrinsics.areEqual(this.cleverTapAccountId, that.cleverTapAccountId))
            return false;
        if (!Intrinsics.areEqual(this.cleverTapAccountToken, that.cleverTapAccountToken))
            return false;
        if (!Intrinsics.areEqual(this.appsflyerKey, that.appsflyerKey))
            return false;
        if (!Intrinsics.areEqual(this.customerId, that.customerId))
            return false;
        if (!Intrinsics.areEqual(this.customerEmail, that.customerEmail))
            return false;
        if (!Intrinsics.areEqual(this.moEngageId, that.moEngageId))
            return false;
        if (!Intrinsics.areEqual(this.trackers, that.trackers))
            return false;

        return true;
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order; LandscapeImageMapper.appendList
        // adds the tracker list and the closing parenthesis.
        final var sb = AppUtils2.startStringBuilder("AnalyticsConfig(debug=")
                .append(this.debug).append(", isCleverTapEnabled=")
                .append(this.isCleverTapEnabled).append(", isAppsFlyerEnabled=")
                .append(this.isAppsFlyerEnabled).append(", isFacebookEnabled=")
                .append(this.isFacebookEnabled).append(", isFirebaseEnabled=")
                .append(this.isFirebaseEnabled).append(", isMoEngageEnabled=")
                .append(this.isMoEngageEnabled).append(", appFlyerDevKey=")
                .append(this.appFlyerDevKey).append(", cleverTapAccountId=")
                .append(this.cleverTapAccountId).append(", cleverTapAccountToken=")
                .append(this.cleverTapAccountToken).append(", appsflyerKey=")
                .append(this.appsflyerKey).append(", customerId=")
                .append(this.customerId).append(", customerEmail=")
                .append(this.customerEmail).append(", moEngageId=")
                .append(this.moEngageId).append(", trackers=");
        return LandscapeImageMapper.appendList(sb, this.trackers, ')');
    }
}
