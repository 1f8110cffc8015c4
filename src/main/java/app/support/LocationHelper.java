/*
 * Holds a Context, a LocationManager and a mutable LocationState. The static instance field is not
 * assigned anywhere in this class.
 */
package app.support;

import android.content.Context;
import android.location.LocationManager;

public final class LocationHelper {
    public static LocationHelper instance;
    public final LocationState state = new LocationState();
    public final Context context;
    public final LocationManager locationManager;

    public LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Mutable record of whether location is enabled and when the last fix occurred. Nothing in
     * this class writes to it.
     */
    public static final class LocationState {
        public boolean enabled;
        public long lastFixTime;
    }
}
