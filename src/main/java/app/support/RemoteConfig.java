/*
 * Holds one immutable snapshot of remote settings: an app-enabled flag plus eight configuration
 * objects. equals, hashCode and toString each cover all nine fields, so two snapshots are equal
 * exactly when every part matches.
 */
package app.support;

public final class RemoteConfig {
    public final SourceSnapshot analyticsConfig;
    public final DataTrackingConfig dataTrackingConfig;
    public final BooleanFlag inAppConfig;
    public final boolean isAppEnabled;
    public final LogConfig logConfig;
    public final ModuleStatus moduleStatus;
    public final OemWhitelistConfig pushConfig;
    public final Flow rttConfig;
    public final TypeVisitor securityConfig;

    public RemoteConfig(boolean isAppEnabled, ModuleStatus moduleStatus, DataTrackingConfig dataTrackingConfig, SourceSnapshot analyticsConfig, OemWhitelistConfig pushConfig, LogConfig logConfig, Flow rttConfig, BooleanFlag inAppConfig, TypeVisitor securityConfig) {
        // References are stored as given; no argument is checked or copied.
        this.isAppEnabled = isAppEnabled;
        this.moduleStatus = moduleStatus;
        this.dataTrackingConfig = dataTrackingConfig;
        this.analyticsConfig = analyticsConfig;
        this.pushConfig = pushConfig;
        this.logConfig = logConfig;
        this.rttConfig = rttConfig;
        this.inAppConfig = inAppConfig;
        this.securityConfig = securityConfig;
    }

    @Override
    public String toString() {
        // Fields print in constructor order, starting with the flag.
        return "RemoteConfig(isAppEnabled=" + isAppEnabled + ", moduleStatus=" + moduleStatus + ", dataTrackingConfig=" + dataTrackingConfig + ", analyticsConfig=" + analyticsConfig + ", pushConfig=" + pushConfig + ", logConfig=" + logConfig + ", rttConfig=" + rttConfig + ", inAppConfig=" + inAppConfig + ", securityConfig=" + securityConfig + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteConfig)) {
            return false;
        }
        RemoteConfig remoteConfig = (RemoteConfig) other;
        // The flag is compared first, so a differing flag returns false without touching the other
        // fields.
        return this.isAppEnabled == remoteConfig.isAppEnabled && Intrinsics.areEqual(this.moduleStatus, remoteConfig.moduleStatus) && Intrinsics.areEqual(this.dataTrackingConfig, remoteConfig.dataTrackingConfig) && Intrinsics.areEqual(this.analyticsConfig, remoteConfig.analyticsConfig) && Intrinsics.areEqual(this.pushConfig, remoteConfig.pushConfig) && Intrinsics.areEqual(this.logConfig, remoteConfig.logConfig) && Intrinsics.areEqual(this.rttConfig, remoteConfig.rttConfig) && Intrinsics.areEqual(this.inAppConfig, remoteConfig.inAppConfig) && Intrinsics.areEqual(this.securityConfig, remoteConfig.securityConfig);
    }

    @Override
    public int hashCode() {
        boolean enabled = this.isAppEnabled;
        // The flag seeds the hash as 1 or 0. Each object field is then folded in as result*31 +
        // hash, from moduleStatus through securityConfig, and int overflow simply wraps.
        int result = enabled ? 1 : 0;
        if (enabled) {
            result = 1;
        }
        // Calls hashCode on every object field directly, so hashing needs all eight to be
        // non-null.
        return (((((((((((((((result * 31) + this.moduleStatus.hashCode()) * 31) + this.dataTrackingConfig.hashCode()) * 31) + this.analyticsConfig.hashCode()) * 31) + this.pushConfig.hashCode()) * 31) + this.logConfig.hashCode()) * 31) + this.rttConfig.hashCode()) * 31) + this.inAppConfig.hashCode()) * 31) + this.securityConfig.hashCode();
    }
}
