// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.analytics;

import android.content.Context;

public final class AnalyticsHandler {
    public AnalyticsHandler(Context context, Object sdkInstance) {
    }

    public final void e(Object event) {
    }
}
