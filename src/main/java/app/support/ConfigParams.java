/*
 * Immutable pair of a string-keyed map and a boolean flag, carried as an AnalyticsEvent.
 */
package app.support;

import java.util.HashMap;

public final class ConfigParams extends AnalyticsEvent {
    public final HashMap<String, Object> map;
    public final boolean flag;

    public ConfigParams(HashMap<String, Object> hashMap, boolean z) {
        this.map = hashMap;
        this.flag = z;
    }
}
