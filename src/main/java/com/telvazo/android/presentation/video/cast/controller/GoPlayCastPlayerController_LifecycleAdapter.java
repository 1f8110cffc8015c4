/*
 * Routes lifecycle events to the controller's resume, pause and destroy handlers through the
 * androidx.lifecycle GeneratedAdapter interface, so the @OnLifecycleEvent methods are called
 * without reflection.
 */
package com.telvazo.android.presentation.video.cast.controller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GoPlayCastPlayerController_LifecycleAdapter implements GeneratedAdapter {
    public final GoPlayCastPlayerController controller;

    public GoPlayCastPlayerController_LifecycleAdapter(GoPlayCastPlayerController receiver) {
        this.controller = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean HandleMethodCalled, MethodCallsLogger logger) {
        boolean hasLatestEvent = (logger != null);
        // When this flag is set, the call returns before any handler runs.
        if (HandleMethodCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, approveCall lets each handler run at most once per dispatch
            // even when several adapters report the same method; without one, the handler is
            // called directly.
            if (!hasLatestEvent || logger.approveCall("onLifecycleComponentResume", 1)) {
                controller.onLifecycleComponentResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLatestEvent || logger.approveCall("onLifecycleComponentPause", 1)) {
                controller.onLifecycleComponentPause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLatestEvent || logger.approveCall("onLifecycleComponentDestroy", 1)) {
                controller.onLifecycleComponentDestroy();
            }
        }
    }
}
