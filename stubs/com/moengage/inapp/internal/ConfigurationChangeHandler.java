// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal;

import android.app.Activity;

public final class ConfigurationChangeHandler {
    /** The shared handler, created by its callers. */
    public static ConfigurationChangeHandler c;

    public static ConfigurationChangeHandler getInstance() {
        ConfigurationChangeHandler handler = c;
        if (handler == null) {
            synchronized (ConfigurationChangeHandler.class) {
                handler = c;
                if (handler == null) {
                    handler = new ConfigurationChangeHandler();
                    c = handler;
                }
            }
        }
        return handler;
    }

    public final void a(boolean changed) {
    }

    public final void b(Activity activity, Object sdkInstance) {
    }
}
