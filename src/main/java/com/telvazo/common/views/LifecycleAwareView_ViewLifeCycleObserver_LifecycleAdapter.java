package com.telvazo.common.views;

import app.support.MethodCallsLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.f;

/**
 * Sends each lifecycle event to the observer's matching method; events other than the six listed
 * do nothing.
 */
public class LifecycleAwareView_ViewLifeCycleObserver_LifecycleAdapter implements f {
    public final LifecycleAwareView.ViewLifeCycleObserver observer;

    public LifecycleAwareView_ViewLifeCycleObserver_LifecycleAdapter(LifecycleAwareView.ViewLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are dropped, so each event reaches the observer only once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, the callback runs only when logger.a accepts the method name; without
            // one it always runs.
            if (!hasLogger || logger.a("onCreate")) {
                observer.onCreate();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.a("onStart")) {
                observer.onStart();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.a("onStop")) {
                observer.onStop();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.a("onPause")) {
                observer.onPause();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.a("onResume")) {
                observer.onResume();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.a("onDestroy")) {
                observer.onDestroy();
            }
        }
    }
}
