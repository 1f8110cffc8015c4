// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal.tasks;

import android.content.Context;

public final class AppOpenHandler {
    public AppOpenHandler(Context context, Object sdkInstance) {
    }

    public final void b() {
    }
}
