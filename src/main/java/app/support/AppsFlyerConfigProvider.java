/*
 * Builds a new AnalyticsConfig on each get, enabled from the stored appsflyer_enabled flag and
 * given an empty list.
 */
package app.support;

import javax.inject.Provider;
import com.telvazo.android.GoPlay;

import kotlin.collections.EmptyList;

public final class AppsFlyerConfigProvider implements Provider {
    public static final AppsFlyerConfigProvider INSTANCE = new AppsFlyerConfigProvider();

    @Override // javax.inject.Provider
    public final Object get() {
        boolean enabled;
        GoPlay goPlay = GoPlay.instance;
        SettingsStore preferences = GoPlay.AppHolder.getInstance2().getPreferences();
        // With no preferences store, or no stored value for the key, the flag defaults to true.
        if (preferences != null) {
            enabled = preferences.getBoolean("appsflyer_enabled", true);
        } else {
            enabled = true;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        return new AnalyticsConfig(enabled, emptyList);
    }
}
