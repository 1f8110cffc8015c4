/*
 * Tracks work whose required network type is NOT_ROAMING against the shared network-state tracker.
 * isValueMatching returns true while that requirement is unmet: when there is no connection, or,
 * from API 24 on, also when the connection is roaming.
 */
package app.support;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public final class NotRoamingConstraintController extends BaseConstraintController {
    static {
        WorkLogger.createTag("NetworkNotRoamingCtrlr");
    }

    public NotRoamingConstraintController(Context context, TaskRunner taskExecutor) {
        super(TrackerHolder.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean matchesConstraint(WorkSpecRecord spec) {
        return spec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isValueMatching(Object value) {
        NetworkStatus state = (NetworkStatus) value;
        boolean valueMatching;
        // Below API 24 roaming is not checked, so only disconnection counts; a debug line is
        // logged on this path.
        if (Build.VERSION.SDK_INT < 24) {
            WorkLogger.getInstance().debug();
            valueMatching = !state.isConnected;
        } else {
            valueMatching = !state.isConnected || !state.isNotRoaming;
        }
        return valueMatching;
    }
}
