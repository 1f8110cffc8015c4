// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal.tasks;

import android.content.Context;

public final class ShowTestInApp {
    public ShowTestInApp(Context context, Object sdkInstance, String campaignId) {
    }

    public final void b() {
    }
}
