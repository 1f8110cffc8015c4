/*
 * Forwards AndroidX lifecycle events to the matching no-argument method of a
 * LifecycleAwareView.ViewLifeCycleObserver, through the lifecycle library's adapter interface.
 * callMethods takes one event and calls at most one observer method for it. When a
 * MethodCallsLogger is passed, that call must first be approved by the logger; with no logger, it
 * goes straight through.
 */
package com.telvazo.common.views;


import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LifecycleAwareView_ViewLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final LifecycleAwareView.ViewLifeCycleObserver observer;

    public LifecycleAwareView_ViewLifeCycleObserver_LifecycleAdapter(LifecycleAwareView.ViewLifeCycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny do nothing here, so only specific events reach the observer.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // approveCall with type 1 decides whether the method runs. Each branch returns after
            // its check, so one event never triggers more than one observer method.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                observer.onCreate();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                observer.onPause();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                observer.onDestroy();
            }
        }
    }
}
