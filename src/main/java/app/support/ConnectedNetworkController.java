/*
 * Work constraint controller for the connected-network requirement: it picks out work that needs
 * NetworkType.CONNECTED and judges each network status value from the tracker that
 * TrackerHolder.getTracker returns.
 */
package app.support;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public final class ConnectedNetworkController extends BaseConstraintController {
  public ConnectedNetworkController(Context context, AppMarker marker) {
    super(TrackerHolder.getTracker(context, marker).tracker);
  }

  @Override
  public final boolean matchesConstraint(WorkEntry workEntry) {
    boolean matches;
    // Any other required network type, NOT_REQUIRED included, makes this return false.
    if(workEntry.constraints.requiredNetworkType == NetworkType.CONNECTED) {
      matches = true;
    } else {
      matches = false;
    }

    return matches;
  }

  @Override
  public final boolean isValueMatching(Object value) {
    NetworkStatus status = (NetworkStatus) value;
    boolean unmet;
    // From API 26 on, the network also has to be validated
    if(Build.VERSION.SDK_INT >= 26) {
      if(status.isConnected && status.isValidated) {
        unmet = false;
      } else {
        unmet = true;
      }
    } else {
      // The result is true when the constraint is not met; below API 26 only a missing connection
      // counts.
      unmet = !status.isConnected;
    }

    return unmet;
  }
}
