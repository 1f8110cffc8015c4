package app.support;

/**
 * Implemented by the Application: hands out the remote config values (feature flags, delays, tab
 * lists) that screens read by key with a fallback.
 */
public interface RemoteConfigProvider {
    SettingsStore getRemoteConfig();

    default SettingsStore remoteConfig() {
        return getRemoteConfig();
    }

    default SettingsStore provideRemoteConfig() {
        return getRemoteConfig();
    }

    default SettingsStore config() {
        return getRemoteConfig();
    }

    default SettingsStore getSettingsStore() {
        return getRemoteConfig();
    }
}
