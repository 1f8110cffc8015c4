/*
 * Decides whether work whose constraints ask for a metered network must wait, testing each network
 * state reported by the shared network tracker.
 */
package app.support;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import org.jetbrains.annotations.NotNull;

public final class NetworkMeteredController extends ConstraintTracker {


    static {
        WorkLogger.createTag("NetworkMeteredCtrlr");
    }


    public NetworkMeteredController(@NotNull Context context, @NotNull AppMarker appMarker) {
        super(TrackerHolder.get(context, appMarker).networkStateTracker);
    }

    @Override
    public boolean matchesConstraint(@NotNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        final NetworkState state = (NetworkState) value;
        final boolean constrained;
        // Below API 26 any connected network satisfies the constraint; from 26 the network must
        // also be validated and metered, so an unmetered connection keeps the work waiting.
        if (Build.VERSION.SDK_INT < 26) {
            WorkLogger.getInstance().flush();
            if (!state.connected) {
                constrained = true;
            } else {
                constrained = false;
            }
            return constrained;
        }
        if (!state.connected || !state.validated || !state.metered) {
            constrained = true;
        } else {
            constrained = false;
        }
        return constrained;
    }
}
