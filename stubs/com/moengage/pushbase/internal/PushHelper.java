// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.internal;

import android.content.Context;
import java.util.Map;

public final class PushHelper {
    /** The shared helper, created by its callers. */
    public static PushHelper b;

    /** No SDK instance serves the payload here. */
    public static <T> T c(Object payload) {
        return null;
    }

    public final void g(Context context, Map<String, String> payload) {
    }
}
