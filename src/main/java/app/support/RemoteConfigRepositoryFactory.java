/*
 * Holds one FirebaseRemoteConfig, and on each createConfig call builds a new RemoteConfigImpl over
 * it inside a new RemoteConfigRepository, so every repository it makes reads the same Firebase
 * instance.
 */
package app.support;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.config.internal.remoteconfig.RemoteConfigImpl;

/**
 * Adapts a FirebaseRemoteConfig to a RemoteConfigRepository.
 */
public final class RemoteConfigRepositoryFactory {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigRepositoryFactory(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    public RemoteConfigRepository createConfig() {
        return new RemoteConfigRepository(new RemoteConfigImpl(this.remoteConfig));
    }
}
