/*
 * Static helper that sets which view id keyboard cluster navigation moves to next from the given
 * view.
 */
package app.support;

import android.view.View;

public final class ClusterFocusHelper {
  public static void setClusterForwardId(int viewId, View view) {
    view.setNextClusterForwardId(viewId);
  }
}
