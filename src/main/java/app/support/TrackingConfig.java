/*
 * Tracking options made of two feature flags and a set of activity classes excluded from tracking.
 * At construction the class names are copied into an insertion-ordered set. toString reports the
 * flags and the names but not the class objects.
 */
package app.support;

import java.util.LinkedHashSet;
import java.util.Set;

public final class TrackingConfig {
    public final Set<Class<?>> optedOutActivities;
    public final LinkedHashSet optedOutActivityNames;
    public final boolean isCarrierTrackingEnabled;
    public final boolean isDeviceAttributeTrackingEnabled;

    public TrackingConfig(boolean isCarrierTrackingEnabled, boolean isDeviceAttributeTrackingEnabled, Set<? extends Class<?>> optedOutActivities) {
        this.isCarrierTrackingEnabled = isCarrierTrackingEnabled;
        this.isDeviceAttributeTrackingEnabled = isDeviceAttributeTrackingEnabled;
        this.optedOutActivities = (Set<Class<?>>) (Set) optedOutActivities;
        // The name set is built even when the class set is null; it then stays empty while the
        // class field stays null.
        this.optedOutActivityNames = new LinkedHashSet<>();
        if(optedOutActivities != null) {
            for(Class<?> activityClass : optedOutActivities) {
                // getName gives the binary name, so a nested class appears with a dollar sign, for
                // example Outer$Inner.
                this.optedOutActivityNames.add(activityClass.getName());
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("(isCarrierTrackingEnabled=");
        builder.append(this.isCarrierTrackingEnabled);
        builder.append(", isDeviceAttributeTrackingEnabled=");
        builder.append(this.isDeviceAttributeTrackingEnabled);
        builder.append(", optedOutActivityNames=");
        builder.append(this.optedOutActivityNames);
        builder.append(')');
        return builder.toString();
    }
}
