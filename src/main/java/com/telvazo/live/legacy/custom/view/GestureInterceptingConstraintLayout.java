/*
 * Constraint layout that reports when a touch interaction starts and ends. Each event first goes
 * through the normal dispatch. If a child or this view handles it, the event is fed to a
 * GestureDetector, whose onDown runs gestureStartAction, and an ACTION_UP then runs
 * gestureEndAction. If dispatch returns false, gestureEndAction runs at once. The detector's other
 * callbacks only log, and their results are not read by dispatchTouchEvent.
 */
package com.telvazo.live.legacy.custom.view;

import kotlin.jvm.functions.Function0;
import app.support.LogHub;
import kotlin.Unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A {@link ConstraintLayout} which intercepts touch events and detects a few simple gestures.
 * <p>
 * Currently it only detects and notifies start and end of any interaction with the view
 */
public final class GestureInterceptingConstraintLayout extends ConstraintLayout {

    // bit 2 of the mask drops the attributes; the style attribute is always 0
    public GestureInterceptingConstraintLayout(Context c, AttributeSet a, int mask, int marker) {
        this(c, (mask & 2) != 0 ? null : a, 0);
    }

    public GestureInterceptingConstraintLayout(Context c) {
        // Mask 6 has bit 2 set, so the attributes passed on are null.
        this(c, null, 6, 0);
    }

    public GestureInterceptingConstraintLayout(
            Context c,
            AttributeSet a,
            int d
    ) {
        super(c, a, d);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.getContext());
        int i = viewConfiguration.getScaledTouchSlop();
        // The inner listener reads gestureStartAction on each onDown, so an action set after
        // construction is still picked up.
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public final boolean onDown(MotionEvent e) {
                Function0<Unit> gestureDownAction = GestureInterceptingConstraintLayout.this.gestureStartAction;
                if (gestureDownAction != null) {
                    gestureDownAction.invoke();
                }

                return true;
            }

            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                LogHub.debug("swipeup gesture fling " + e1.getAction() + " " + e2.getAction());
                return true;
            }

            // fired when user do a scroll gesture
            @Override
            public final boolean onScroll(
                    MotionEvent e1,
                    MotionEvent e2,
                    float distanceX,
                    float distanceY
            ) {
                LogHub.debug("swipeup gesture scroll " + e1.getAction() + " " + e2.getAction());
                // True only when the vertical step is larger than the horizontal one, for example
                // distanceY 12 against distanceX 3.
                return distanceY > distanceX;
            }


            @Override

            public final boolean onSingleTapConfirmed(MotionEvent e) {
                LogHub.debug("swipeup gesture single tap " + e.getAction());
                return false;
            }


        };
        this.gestureDetector = new GestureDetector(this.getContext(), gestureListener);
    }

    public GestureInterceptingConstraintLayout(
            Context c,
            AttributeSet a
    ) {
        this(c, a, 4, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch runs before the detector, so children receive each event before any gesture
        // callback fires.
        boolean result = super.dispatchTouchEvent(ev);
        // Only handled events reach the detector. A down that neither a child nor this view
        // consumes therefore runs the end action without a start.
        if (result) {
            if (ev != null) {
                this.gestureDetector.onTouchEvent(ev);
            }

            // getAction is compared in full, so only a plain ACTION_UP counts; ACTION_CANCEL and
            // pointer-up events do not run the end action here.
            boolean isTouchesEnded = ev != null && ev.getAction() == MotionEvent.ACTION_UP;
            if (isTouchesEnded) {
                Function0<Unit> endAction = this.gestureEndAction;
                if (endAction != null) {
                    endAction.invoke();
                }
            }
        } else {
            Function0<Unit> endAction = this.gestureEndAction;
            if (endAction != null) {
                endAction.invoke();
            }
        }

        return result;
    }

    public final void setOnGestureStartAction(Function0<Unit> action) {
        this.gestureStartAction = action;
    }

    public final void setOnGestureEndAction(Function0<Unit> action) {
        this.gestureEndAction = action;
    }

    /**
     * Created once in the constructor and fed only from dispatchTouchEvent.
     */
    public final GestureDetector gestureDetector;
    /**
     * Both actions are optional; null means no callback.
     */
    public Function0<Unit> gestureStartAction;
    public Function0<Unit> gestureEndAction;
}
