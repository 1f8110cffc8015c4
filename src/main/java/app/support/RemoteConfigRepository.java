/*
 * Injectable holder of the remote config source, typed as SettingsStore.
 */
package app.support;

import com.telvazo.android.config.internal.remoteconfig.RemoteConfigImpl;

import javax.inject.Inject;

public final class RemoteConfigRepository {
   public final SettingsStore configSource;

   @Inject
   public RemoteConfigRepository(RemoteConfigImpl configSource) {
      // RemoteConfigImpl must be assignable to SettingsStore for this assignment to compile.
      this.configSource = configSource;
   }
}
