/*
 * Forwards the app lifecycle's start event to a callback supplied at construction; the stop
 * handler is registered for the same dispatch but runs no code.
 */
package com.telvazo.android.common.utils;

import kotlin.jvm.functions.Function0;
import app.support.UnitValue;
import androidx.lifecycle.LifecycleObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppLifecycleObserver implements LifecycleObserver {

  /**
   * Invoked exactly once for each ON_START the observer receives, and its returned value is
   * ignored.
   */
  public final Function0<UnitValue> onStartCallback;

  public AppLifecycleObserver(Function0<UnitValue> onStartCallback) {
    this.onStartCallback = onStartCallback;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onAppStart() {
    onStartCallback.invoke();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public final void onAppStop() {

  }
}
