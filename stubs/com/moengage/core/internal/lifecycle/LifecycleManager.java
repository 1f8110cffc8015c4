// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.lifecycle;

public final class LifecycleManager {
    private LifecycleManager() {
    }

    public static void b() {
    }
}
