/*
 * Routes lifecycle events to AppLifecycleObserver by direct calls. ON_START reaches onAppStart and
 * ON_STOP reaches onAppStop, and an optional MethodCallsLogger can veto each call by method name.
 */
package com.telvazo.android.common.utils;


import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * @see AppLifecycleObserver
 */
public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

  public final AppLifecycleObserver observer;

  public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // Dispatches flagged onAny are dropped, since neither observer method is bound to the
    // any-event slot.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger every matching event goes through; with one, approveCall decides.
      if (!hasLogger || logger.approveCall("onAppStart", 1)) {
        observer.onAppStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppStop", 1)) {
        observer.onAppStop();
      }
    }
  }
}
