/*
 * Dispatches lifecycle events to KeyboardEventListener through direct calls rather than
 * reflection; only ON_PAUSE leads anywhere, and it calls onLifecyclePause.
 */
package com.telvazo.common.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Lifecycle adapter for {@link KeyboardEventListener}.
 */
public class KeyboardEventListener_LifecycleAdapter implements GeneratedAdapter {
    public final KeyboardEventListener listener;

    public KeyboardEventListener_LifecycleAdapter(KeyboardEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // The catch-all ON_ANY dispatch has no target here, so it returns before the event checks.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // With a logger, approveCall lets the method run only once per event dispatch.
            if (!hasLogger || logger.approveCall("onLifecyclePause", 1)) {
                this.listener.onLifecyclePause();
            }
        }
    }
}
