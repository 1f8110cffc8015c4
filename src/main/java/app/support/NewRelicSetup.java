/*
 * Starts the New Relic agent for the application when the remote setting new_relic_enabled is
 * true, which is also the default passed in. It then enables nine agent features and sets the
 * agent's user id from the provider's subtitle. All work happens in the constructor, so building
 * an instance is what starts monitoring.
 */
package app.support;

import android.app.Application;

import com.newrelic.agent.android.FeatureFlag;
import com.newrelic.agent.android.NewRelic;

public final class NewRelicSetup {
    public final SettingsStore remoteConfig;
    public final TitledItem customerIdProvider;

    public NewRelicSetup(Application application, SettingsStore remoteConfig, TitledItem customerIdProvider) {
        NullChecks.checkParameter(application, "application");
        NullChecks.checkParameter(remoteConfig, "remoteConfig");
        NullChecks.checkParameter(customerIdProvider, "customerIdProvider");
        this.remoteConfig = remoteConfig;
        this.customerIdProvider = customerIdProvider;
        // When the setting is false, nothing is started and no user id is set; the parameters are
        // still checked and stored.
        if (remoteConfig.getBoolean("new_relic_enabled", true)) {
            NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(application);
            NewRelic.enableFeature(FeatureFlag.AnalyticsEvents);
            NewRelic.enableFeature(FeatureFlag.CrashReporting);
            NewRelic.enableFeature(FeatureFlag.DefaultInteractions);
            NewRelic.enableFeature(FeatureFlag.DistributedTracing);
            NewRelic.enableFeature(FeatureFlag.HandledExceptions);
            NewRelic.enableFeature(FeatureFlag.HttpResponseBodyCapture);
            NewRelic.enableFeature(FeatureFlag.InteractionTracing);
            NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests);
            NewRelic.enableFeature(FeatureFlag.NetworkRequests);
            NewRelic.setUserId(customerIdProvider.getSubtitle());
        }
    }
}
