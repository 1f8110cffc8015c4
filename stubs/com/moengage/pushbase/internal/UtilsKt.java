// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.internal;

import com.moengage.pushbase.model.PushService;
import java.util.Set;

public final class UtilsKt {
    private UtilsKt() {
    }

    public static void b(PushService service, String token, Set<?> instances) {
    }
}
