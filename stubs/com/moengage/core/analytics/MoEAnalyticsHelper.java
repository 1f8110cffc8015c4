// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.analytics;

import android.content.Context;

public final class MoEAnalyticsHelper {
    private MoEAnalyticsHelper() {
    }

    /** Sets a user attribute; nothing is sent here. */
    public static void a(Context context, Object value, String name) {
    }
}
