/*
 * Wires an analytics tracker from the application and six other objects given to the constructor.
 * Each argument is wrapped by InstanceFactory.create. The context, device id provider and network
 * utils are derived from the application and wrapped by DoubleCheckProvider.provider. All of these
 * feed one ConfigProvider, itself wrapped the same way. The three accessors all go through
 * viewModelProvider.
 */
package app.support;

import android.app.Application;
import android.content.Context;

import com.telvazo.beacon.Beacon;
import com.telvazo.common.utils.NetworkUtils;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ServiceComponent implements AnalyticsComponentImpl {
    public Provider<AnalyticsTracker> viewModelProvider;
    public Provider<Context> contextProvider;
    public Provider application;
    public Provider<NetworkUtils> networkUtilsProvider;
    public Provider config;
    public Provider dataStore;
    public Provider preferences;
    public Provider<DeviceIdProvider> resourceProvider;
    public Provider sessionProvider;
    public Provider repository;

    public ServiceComponent(Application application, SessionIdProvider sessionIdProvider, AccessLevelProvider accessLevelProvider, UserIdProvider userIdProvider, AnalyticsConfig analyticsConfig, SettingsStore remoteConfig, Beacon beacon) {
        Provider applicationInstance;
        Provider applicationFactory = InstanceFactory.create(application);
        applicationInstance = applicationFactory;
        this.application = applicationFactory;
        this.config = InstanceFactory.create(analyticsConfig);
        // The context is derived from the application provider, and both the device id and network
        // utils providers depend on it, so it is built first.
        Provider contextSource = DoubleCheckProvider.provider(new ProviderFactory6(applicationInstance, 0));
        this.contextProvider = contextSource;
        this.resourceProvider = DoubleCheckProvider.provider(new DeviceIdProviderFactory(contextSource, 0));
        this.networkUtilsProvider = DoubleCheckProvider.provider(new NetworkUtilsProviderFactory(this.contextProvider, 0));
        // Field names differ from their contents: preferences wraps the remote settings store,
        // repository the session id provider, dataStore the access level provider, and
        // sessionProvider the user id provider.
        this.preferences = InstanceFactory.create(remoteConfig);
        this.repository = InstanceFactory.create(sessionIdProvider);
        this.dataStore = InstanceFactory.create(accessLevelProvider);
        this.sessionProvider = InstanceFactory.create(userIdProvider);
        // The beacon provider is kept only locally and goes straight into ConfigProvider.
        Provider beaconFactory = InstanceFactory.create(beacon);
        Provider applicationRef = this.application;
        Provider configRef = this.config;
        Provider<DeviceIdProvider> deviceIdProvider = this.resourceProvider;
        Provider<NetworkUtils> networkUtils = this.networkUtilsProvider;
        Provider preferencesRef = this.preferences;
        Provider repositoryRef = this.repository;
        Provider dataStoreRef = this.dataStore;
        Provider sessionProviderRef = this.sessionProvider;
        // ConfigProvider takes its arguments positionally: application, config, device id, network
        // utils, remote settings, session id, access level, user id, then beacon.
        this.viewModelProvider = DoubleCheckProvider.provider(new ConfigProvider(applicationRef, configRef, deviceIdProvider, networkUtils, preferencesRef, repositoryRef, dataStoreRef, sessionProviderRef, beaconFactory));
    }

    public final EventSink getService() {
        return this.viewModelProvider.get();
    }

    @Override
    public final EventSink eventSink() {
        return this.viewModelProvider.get();
    }

    @Override
    public final Provider<AnalyticsTracker> getAnalyticsClientProvider() {
        // Returns the provider itself rather than its value, so callers decide when get is called.
        return this.viewModelProvider;
    }
}
