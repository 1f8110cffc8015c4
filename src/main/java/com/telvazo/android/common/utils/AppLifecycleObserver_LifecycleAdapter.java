package com.telvazo.android.common.utils;

import app.support.LifecycleCallLogger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.f;

/**
 * @see AppLifecycleObserver
 */
public class AppLifecycleObserver_LifecycleAdapter implements f {

  public final AppLifecycleObserver observer;

  public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public final void a(Lifecycle.Event event, boolean onAny, LifecycleCallLogger logger) {
    final boolean hasLogger = logger != null;
    // Neither method is bound to ON_ANY, so the ON_ANY dispatch pass is ignored.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger, each handler runs only if the logger approves its method name. Without one,
      // handlers always run.
      if (!hasLogger || logger.approveCall("onAppStart")) {
        observer.onAppStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppStop")) {
        observer.onAppStop();
      }
    }
  }
}
