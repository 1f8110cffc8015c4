/*
 * Reports soft-keyboard visibility for an activity's content layout through a callback. The
 * constructor sends the current state at once, judged from the root window insets. It then
 * registers itself with the activity lifecycle and adds a global layout listener to the watched
 * layout; that listener is built with this object, so it can reach the view and the callback. On
 * ON_PAUSE the layout listener is removed again.
 */
package com.telvazo.common.utils;

import app.support.KeyboardVisibilityListener2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Listens to keyboard events.
 */
public final class KeyboardEventListener implements LifecycleObserver {

    public final View watchedView;
    public final Function1<Boolean, Unit> keyboardCallback;

    public final KeyboardVisibilityListener2 layoutListener;

    public KeyboardEventListener(AppCompatActivity activity, ConstraintLayout rootContent, Function1 keyboardCallback) {
        this.watchedView = rootContent;
        this.keyboardCallback = keyboardCallback;
        layoutListener = new KeyboardVisibilityListener2(this);
        final boolean isKeyboardCurrentlyOpen = isKeyboardVisible(rootContent);
        if (isKeyboardCurrentlyOpen) {
            keyboardCallback.invoke(true);
        } else if (!isKeyboardCurrentlyOpen) {
            keyboardCallback.invoke(false);
        }
        activity.getLifecycle().addObserver(this);
        rootContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Returns false when the view has no root insets, for example before it is attached to a
     * window.
     */
    public static boolean isKeyboardVisible(View rootView) {
        final WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(rootView);
        return rootInsets != null ? rootInsets.isVisible(WindowInsetsCompat.Type.ime()) : false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        watchedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
