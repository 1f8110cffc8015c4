package com.telvazo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * A recycler view that takes a touch gesture away from its children only when the base view would
 * intercept it and the detector sees more vertical than horizontal movement. Horizontal drags stay
 * with the children. Each constructor builds its own detector with the scroll listener below.
 */
public final class CustomEpoxyRecyclerView extends EpoxyRecyclerView {

    public final GestureDetector gestureDetector;

    public CustomEpoxyRecyclerView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureScrollListener());
    }

    public CustomEpoxyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureScrollListener());
    }

    public CustomEpoxyRecyclerView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        gestureDetector = new GestureDetector(context, new GestureScrollListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the &&, the detector sees an event only after the base call returns true. For
        // example, a scroll step with distanceY 10 and distanceX 4 is intercepted, while one with
        // 3 and 9 is left to the child.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    // Reports a scroll only when it is more vertical than horizontal
    public static final class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Sign is ignored, so upward and downward scrolls count alike.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
