// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal;

import android.content.Context;

public final class CoreController {
    /** The SDK instance this controller works for. */
    public final Object a;
    /** Handles the app going to foreground (c) and background (d). */
    public final AppStateHandler h = new AppStateHandler();

    public CoreController(Object sdkInstance) {
        this.a = sdkInstance;
    }

    public final void a() {
    }

    public static final class AppStateHandler {
        public final void c(Context context) {
        }

        public final void d(Context context) {
        }
    }
}
