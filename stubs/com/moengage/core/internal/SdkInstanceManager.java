// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal;

import java.util.LinkedHashMap;

public final class SdkInstanceManager {
    /** Initialised SDK instances by app id; none are initialised here. */
    public static final LinkedHashMap<String, Object> instances = new LinkedHashMap<>();
    /** The default SDK instance, null while none is initialised. */
    public static Object defaultInstance;

    private SdkInstanceManager() {
    }
}
