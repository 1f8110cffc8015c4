/*
 * Holds one provider per input of the analytics tracker and builds a new tracker on each get,
 * reading every provider at that moment.
 */
package app.support;

import android.app.Application;

import com.telvazo.beacon.Beacon;
import com.telvazo.common.utils.NetworkUtils;

import javax.inject.Provider;

/** Builds the analytics tracker from the analytics graph's inputs. */
public final class ConfigProvider implements Factory<AnalyticsTracker> {
    /**
     * Raw providers: their values are cast only in get, so a provider of the wrong type fails
     * there with a ClassCastException, not at construction.
     */
    public final Provider application;
    public final Provider config;
    public final Provider deviceInfo;
    public final Provider networkUtils;
    public final Provider remoteConfig;
    public final Provider sessionIdProvider;
    public final Provider accessLevelProvider;
    public final Provider userIdProvider;
    public final Provider beacon;

    public ConfigProvider(Provider application, Provider config, Provider deviceInfo, Provider networkUtils, Provider remoteConfig,
                          Provider sessionIdProvider, Provider accessLevelProvider, Provider userIdProvider, Provider beacon) {
        this.application = application;
        this.config = config;
        this.deviceInfo = deviceInfo;
        this.networkUtils = networkUtils;
        this.remoteConfig = remoteConfig;
        this.sessionIdProvider = sessionIdProvider;
        this.accessLevelProvider = accessLevelProvider;
        this.userIdProvider = userIdProvider;
        this.beacon = beacon;
    }

    @Override
    public AnalyticsTracker get() {
        // Arguments are passed in the fields' order; remoteConfig is cast to SettingsStore and
        // deviceInfo to DeviceUtils. Every call makes a fresh AnalyticsTracker, so sharing one
        // tracker is up to the caller.
        return new AnalyticsTracker((Application) application.get(), (AnalyticsConfig) config.get(), (DeviceUtils) deviceInfo.get(),
                (NetworkUtils) networkUtils.get(), (SettingsStore) remoteConfig.get(), (SessionIdProvider) sessionIdProvider.get(),
                (AccessLevelProvider) accessLevelProvider.get(), (UserIdProvider) userIdProvider.get(), (Beacon) beacon.get());
    }
}
