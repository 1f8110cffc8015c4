/*
 * Field-less value type whose text form always reports geofencing as disabled.
 */
package app.support;

public final class GeofenceState {
    @Override
    public final String toString() {
        return "(isGeofenceEnabled=false)";
    }
}
