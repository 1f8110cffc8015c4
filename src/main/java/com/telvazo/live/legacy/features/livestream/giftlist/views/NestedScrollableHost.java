/*
 * Wraps one scrollable child inside a ViewPager2 and, from its intercept hook, tells ancestors
 * whether they may take the touch stream. On a down event it records the start point in startX and
 * startY and blocks ancestor interception. Later move events compare the distance from that point
 * against touchSlop. For gestures across the pager's axis they lift the block; otherwise they keep
 * it only while the child can still scroll in the drag direction. Nothing happens without a
 * ViewPager2 ancestor or when the child cannot scroll either way. The method always returns the
 * superclass result, so it acts only through requestDisallowInterceptTouchEvent.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.views;

import app.support.LogHub;
import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {

    public float startX;
    public float startY;
    /**
     * Pixel distance a move must exceed before it counts as a drag; the initializer runs after
     * super(context), so getContext() is already set.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public NestedScrollableHost(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Finds the nearest ancestor that is a ViewPager2.
     *
     * @return the ViewPager2 ancestor or null if not found.
     */
    private final ViewPager2 getParentViewPager() {
        // Climbs one parent at a time, stopping at the first ViewPager2 or at a parent that is not
        // a View, such as the root of the hierarchy, which yields null.
        Object obj = getParent();
        View view = obj instanceof View ? (View) obj : null;
        ViewPager2 viewPager2 = null;
        while (view != null && !(view instanceof ViewPager2)) {
            Object obj2 = view.getParent();
            view = obj2 instanceof View ? (View) obj2 : null;
        }
        if (view instanceof ViewPager2) {
            viewPager2 = (ViewPager2) view;
        }
        return viewPager2;
    }

    private final View getChild() {
        // Only the first child is ever checked; with no children every scroll query answers false.
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    public final boolean canChildScroll(float delta, int orientation) {
        boolean z;
        // Direction is the negated sign of delta, e.g. dx = 30 asks whether the child can scroll
        // toward -1; delta 0 gives direction 0. Any other orientation throws.
        int direction = -(int) Math.signum(delta);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            View child = getChild();
            if (child != null) {
                z = child.canScrollHorizontally(direction);
            } else {
                z = false;
            }
            return z;
        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
            View child2 = getChild();
            if (child2 != null) {
                z = child2.canScrollVertically(direction);
            } else {
                z = false;
            }
            return z;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        final ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // Testing both directions means a child that cannot scroll at all leaves the pager's
            // own handling untouched.
            if (canChildScroll(-1.0f, orientation) || canChildScroll(1.0f, orientation)) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    this.startX = e.getX();
                    this.startY = e.getY();
                    // The request travels up through every ancestor, so the pager cannot claim the
                    // gesture before its direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    final float dx = e.getX() - this.startX;
                    final float dy = e.getY() - this.startY;
                    final boolean flag = (orientation == ViewPager2.ORIENTATION_HORIZONTAL);
                    // Movement along the pager's axis counts half
                    float dxAbs = Math.abs(dx) * (flag ? 0.5f : 1.0f);
                    float dyAbs = Math.abs(dy) * (flag ? 1.0f : 0.5f);
                    // Example on a horizontal pager with touchSlop 16: dx 40 and dy 30 give dxAbs
                    // 20 and dyAbs 30. 30 exceeds the slop and beats 20, so flag and dyAbs > dxAbs
                    // are both true and the pager is released. Moves within the slop on both axes
                    // change nothing.
                    if (dxAbs > this.touchSlop || dyAbs > this.touchSlop) {
                        if (flag == (dyAbs > dxAbs)) {
                            // Gesture runs across the pager's axis
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Fetched again only for the debug log, which prints null when no
                            // pager is found.
                            ViewPager2 parentViewPager1 = getParentViewPager();
                            LogHub.debug("gesture parent allow " + (parentViewPager1 != null ? Boolean.valueOf(parentViewPager1.isUserInputEnabled()) : null));
                            // Uses only the movement along the pager's axis, e.g. dx 50 asks
                            // whether the child can scroll toward direction -1. If it can, the
                            // child keeps the gesture; otherwise the pager may take it.
                            if (canChildScroll(orientation == ViewPager2.ORIENTATION_HORIZONTAL ? dx : dy, orientation)) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Two-argument form used when the view is inflated from layout XML.
     */
    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
