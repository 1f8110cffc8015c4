package app.support;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvazo.android.config.internal.remoteconfig.RemoteConfigImpl;

/**
 * Adapts a FirebaseRemoteConfig to RemoteConfigFactory.
 */
public final class RemoteConfigProvider2 implements RemoteConfigFactory {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigProvider2(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public RemoteConfigRepository createConfig() {
        return new RemoteConfigRepository(new RemoteConfigImpl(this.remoteConfig));
    }
}
