/*
 * Wraps a single scrollable child that sits inside a ViewPager2, so that drags along the pager's
 * axis go to the child while the child can still scroll that way. On each intercept pass it finds
 * the nearest ViewPager2 ancestor. On a down event it records the position in downX and downY. On
 * later move events it compares the travel against the touch slop and switches the parent's
 * permission to intercept on or off. The host never intercepts by itself.
 */
package com.telvazo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public class NestedScrollableHost extends FrameLayout {
    public float downX;
    public float downY;
    /**
     * Scaled distance in pixels that a pointer must travel before the gesture counts as a scroll;
     * both constructors set it.
     */
    public int touchSlop;

    public NestedScrollableHost(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Only the first child is consulted; the result is null when the host has no children.
     */
    private View getChild() {
        View child = null;
        if (getChildCount() > 0) {
            child = getChildAt(0);
        }
        return child;
    }

    /**
     * Walks up the parent chain until it reaches a ViewPager2, or a parent that is not a View, in
     * which case it returns null.
     */
    private ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View child = null;
        if (parent instanceof View) {
            child = (View) parent;

            while (child != null && !(child instanceof ViewPager2)) {
                parent = child.getParent();
                child = null;

                if (parent instanceof View) {
                    child = (View) parent;
                }
            }
        }
        if (child instanceof ViewPager2) {
            return (ViewPager2) child;
        }
        return null;
    }

    /**
     * Negating delta turns finger movement into a scroll direction: a drag of 30 to the right
     * becomes -30, signum -1, which asks whether the child can scroll toward its start.
     * Orientation 0 is horizontal, 1 is vertical, and any other value throws.
     */
    public final boolean canChildScroll(float delta, int orientation) {
        delta = delta * -1.0f;
        if (orientation == 0) {
            View child = getChild();

            return child != null && child.canScrollHorizontally((int) Math.signum(delta));
        }

        if (orientation == 1) {
            View child = getChild();
            return child != null && child.canScrollVertically((int) Math.signum(delta));
        }

        throw new IllegalArgumentException();
    }

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = getParentViewPager();

        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();

            // Early return if child can't scroll in same direction as parent
            if (!canChildScroll(-1.0f, orientation) && !canChildScroll(1.0f, orientation)) {
                return super.onInterceptTouchEvent(e);
            }

            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
                // Disallow parent to intercept touch event, so we can determine the direction of scrolling
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {

                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                // ViewPager2 orientation 0 means horizontal.
                boolean isVpHorizontal = orientation == 0;

                // movement along the pager's axis counts half
                float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
                float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);


                // Example on a horizontal pager with a slop of 16: dx 40 and dy 15 give scaledDx
                // 20 and scaledDy 15. Only scaledDx passes the slop, and since scaledDy is not
                // larger, the gesture is treated as parallel.
                if ((float) this.touchSlop < scaledDx || (float) this.touchSlop < scaledDy) {
                    // Ties resolve differently by pager orientation because the comparison is
                    // strict: equal scaled values count as parallel on a horizontal pager but as
                    // perpendicular on a vertical one.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(isVpHorizontal ? dx : dy, orientation)) {
                            // Child can scroll, disallow all parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
        }

        // The host does not consume the gesture itself; it only changes whether its ancestors may
        // intercept.
        return super.onInterceptTouchEvent(e);
    }
}
