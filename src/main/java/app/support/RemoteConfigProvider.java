package app.support;

/**
 * Implemented by the application: gives the remote-config settings.
 */
public interface RemoteConfigProvider {
    SettingsStore remoteConfig();
}
