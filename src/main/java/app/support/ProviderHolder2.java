/*
 * Builds its AnalyticsConfig provider once, at construction, by passing a static config provider
 * instance to sp0.b.
 */
package app.support;

import javax.inject.Provider;

public final class ProviderHolder2 {
    public Provider<AnalyticsConfig> provider;

    public ProviderHolder2() {
        provider = sp0.b(AppsFlyerConfigProvider.instance);
    }
}
