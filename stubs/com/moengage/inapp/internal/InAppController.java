// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal;

import com.moengage.inapp.internal.model.enums.LifecycleType;

public final class InAppController {
    public static void a(LifecycleType type, Object listener, Object data, InAppController controller) {
    }
}
