// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.data.device;

import android.content.Context;

public final class DeviceAddHandler {
    public static void a(DeviceAddHandler handler, Context context) {
    }
}
