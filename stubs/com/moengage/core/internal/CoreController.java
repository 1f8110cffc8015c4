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

    public final void flush(Context context) {
    }

    public final void setUserAttribute(Context context, Object attribute) {
    }

    public final void trackEvent(Context context, String eventName, Object properties) {
    }

    public static final class AppStateHandler {
        public final void c(Context context) {
        }

        public final void d(Context context) {
        }
    }
}
