// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase;

import android.content.Context;
import java.util.Map;

public final class MoEPushHelper {
    /** The shared helper, created by its callers. */
    public static MoEPushHelper b;

    /** No payload is a MoEngage push here, so the app shows it itself. */
    public final boolean c(Map<String, String> payload) {
        return false;
    }

    public final void d(Context context, Map<String, String> payload) {
    }
}
