// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.lifecycle;

import android.app.Activity;

public final class ActivityLifecycleHandler {
    public static void a(ActivityLifecycleHandler handler, Activity activity, Object data) {
    }
}
