/*
 * Arbitrates touch between this host's first child and its nearest ViewPager2 ancestor by toggling
 * the parent's disallow-intercept flag. downX and downY are recorded on ACTION_DOWN and read on
 * later ACTION_MOVE events, so both calls share that state. The host only acts when the child can
 * scroll along the pager's axis. It always returns the FrameLayout result, so it never claims the
 * gesture itself.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.views;

import app.support.LogHub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * Distance in pixels a move must exceed, after the scaling below, before any decision is
     * taken.
     */
    public int touchSlop;
    public float downX;
    public float downY;

    public NestedScrollableHost(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private ViewPager2 getParentViewPager() {
        View viewPager;

        // get the parent viewpager from the view hierarchy
        ViewParent parent = getParent();
        // Walks up the parents until it finds a ViewPager2 or reaches a parent that is not a View.
        viewPager = parent instanceof View ? (View) parent : null;
        // get parent viewPager
        while (viewPager != null && !(viewPager instanceof ViewPager2)) {
            ViewParent ancestor = viewPager.getParent();
            viewPager = ancestor instanceof View ? (View) ancestor : null;
        }

        return viewPager instanceof ViewPager2 ? (ViewPager2) viewPager : null;
    }

    private View getChild() {
        // Only the first child is checked; with no children every canChildScroll call is false.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public boolean canChildScroll(float delta, int orientation) {
        boolean canScrollVertically;
        // -1 to check scroll up, 1 to check scroll down
        int direction = -(int) Math.signum(delta);
        switch (orientation) {
            case ViewPager2.ORIENTATION_VERTICAL:
                View child = getChild();
                canScrollVertically = child != null ? child.canScrollVertically(direction) : false;
                break;
            case ViewPager2.ORIENTATION_HORIZONTAL:
                View child2 = getChild();
                canScrollVertically = child2 != null ? child2.canScrollHorizontally(direction) : false;
                break;
            default:
                // Any orientation other than the two ViewPager2 constants throws here.
                throw new IllegalArgumentException();
        }
        return canScrollVertically;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot scroll either way along this axis, the event passes through
            // untouched.
            if (canChildScroll(-1.0F, orientation) || canChildScroll(1.0F, orientation)) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    boolean isHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL);
                    // Movement along the pager's axis is halved; in a horizontal pager with dx 40,
                    // dy 25 and slop 16, scaledDx is 20 and scaledDy 25, so the parent is allowed
                    // to intercept.
                    float scaledDx = Math.abs(dx) * (isHorizontal ? .5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isHorizontal ? 1.0F : .5F);
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the dominant movement runs across the pager's axis, which
                        // hands the gesture back to the parent.
                        if (isHorizontal == (scaledDy > scaledDx)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            ViewPager2 parentViewPager1 = getParentViewPager();
                            LogHub.debug("gesture parent allow " + (parentViewPager1 != null ? Boolean.valueOf(parentViewPager1.isUserInputEnabled()) : null));
                            // A rightward drag with dx positive checks direction -1; the child
                            // keeps the gesture only if it can still scroll that way.
                            if (canChildScroll(isHorizontal ? dx : dy, orientation)) {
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
}
