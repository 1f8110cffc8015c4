// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp;

import android.app.Activity;

public final class MoEInAppHelper {
    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    /** Shows in-apps for the activity; there are none here. */
    public final void a(Activity activity) {
    }
}
