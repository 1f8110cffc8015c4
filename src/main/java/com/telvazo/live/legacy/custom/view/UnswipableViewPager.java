/*
 * Both touch hooks answer false, so the pager neither takes gestures from its pages nor consumes
 * any touch itself. The current page moves only when code sets it.
 */
package com.telvazo.live.legacy.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that changes page only from code: touches never swipe it. */
public final class UnswipableViewPager extends ViewPager {
    public UnswipableViewPager(Context context) {
        super(context);
    }

    public UnswipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // False lets each touch go on to the page views instead of starting a drag.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the event hands it back to the parent views.
        return false;
    }
}
