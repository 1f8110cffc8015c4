// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.remoteconfig;

import android.content.Context;

public final class RemoteConfigHandler {
    public final void b(Context context, Object sdkInstance) {
    }
}
