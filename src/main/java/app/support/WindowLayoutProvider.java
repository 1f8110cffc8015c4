/*
 * Source of window layout state: callers add LayoutState consumers and register an activity
 * together with a layout listener.
 */
package app.support;

import android.app.Activity;

public interface WindowLayoutProvider {
   void addCallback(Consumer2<LayoutState> callback);

   void registerWindowLayout(Activity activity, ActivityRef activityRef, androidx.window.layout.b layoutListener);
}
