/*
 * Static helpers that wrap an action in a callback object and attach it as a listener. The
 * listener goes on a view Animation for its end or start, on an ObjectAnimator, or on an
 * UnswipableViewPager for page changes. Each call builds a fresh adapter or callback and registers
 * its listener right away.
 */
package com.telvazo.live.legacy.utils.event;

import app.support.AnimationAction;
import app.support.AnimationEndCallback;
import app.support.AnimationListenerAdapter;
import app.support.AnimationStartCallback;
import app.support.AnimatorCallback;
import app.support.AnimatorEventAdapter;
import app.support.EventAction;
import app.support.PageChangeCallback;

import android.animation.ObjectAnimator;
import android.view.animation.Animation;

import com.telvazo.live.legacy.custom.view.UnswipableViewPager;

public final class AnimationEvents {
   public static final void onEnd(AnimationAction action, Animation animation) {
      AnimationListenerAdapter adapter = new AnimationListenerAdapter();
      EventAdapterKt$onEnd$adapter$1 callback = new EventAdapterKt$onEnd$adapter$1(action, animation);
      adapter.onEnd = new AnimationEndCallback(callback);
      // Animation keeps one listener, so this replaces any listener set before, including one from
      // onStart on the same animation.
      animation.setAnimationListener(adapter.listener);
   }

   public static final void addAnimatorListener(ObjectAnimator animator, EventAction action) {
      AnimatorEventAdapter adapter = new AnimatorEventAdapter();
      adapter.callback = new AnimatorCallback(action);
      // addListener appends, so calling this twice on one animator leaves both listeners active.
      animator.addListener(adapter.listener);
   }

   public static final AnimationListenerAdapter onStart(AnimationAction action, Animation animation) {
      AnimationListenerAdapter adapter = new AnimationListenerAdapter();
      EventAdapterKt$onStart$adapter$1 callback = new EventAdapterKt$onStart$adapter$1(action, animation);
      adapter.onStart = new AnimationStartCallback(callback);
      animation.setAnimationListener(adapter.listener);
      // Unlike onEnd, this returns the adapter, so the caller keeps the object behind the
      // installed listener.
      return adapter;
   }

   public static final void addPageListener(UnswipableViewPager pager, EventAction action) {
      PageChangeCallback callback = new PageChangeCallback(action);
      pager.addPageListener(callback);
   }
}
