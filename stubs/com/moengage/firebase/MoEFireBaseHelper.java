// Stand-in for MoEngage firebase (not served): a no-op that records nothing.
package com.moengage.firebase;

import android.content.Context;
import java.util.Map;

public final class MoEFireBaseHelper {
    /** The shared helper, created by its callers. */
    public static MoEFireBaseHelper b;

    /** Hands a push payload over; nothing is shown here. */
    public final void a(Context context, Map<String, String> payload) {
    }

    /** Hands a push token over; nothing is registered here. */
    public final void b(Context context, String token) {
    }
}
