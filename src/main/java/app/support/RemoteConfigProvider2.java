package app.support;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.config.internal.remoteconfig.RemoteConfigImpl;

/**
 * Adapts a FirebaseRemoteConfig to a RemoteConfigRepository.
 */
public final class RemoteConfigProvider2 {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigProvider2(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    public RemoteConfigRepository createConfig() {
        return new RemoteConfigRepository(new RemoteConfigImpl(this.remoteConfig));
    }
}
