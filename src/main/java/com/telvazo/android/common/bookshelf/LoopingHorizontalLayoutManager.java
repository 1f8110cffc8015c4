/*
 * Lays out adapter items in an endless horizontal row: both the initial fill and scrolling wrap
 * from the last item to the first and back. onLayoutChildren centres item 0 and fills leftward and
 * rightward across the width, keeping children ordered left to right. scrollHorizontallyBy adds at
 * most one item at the edge the content moves towards, shifts all children, and recycles those
 * that leave the opposite side. Item size is the screen width times itemWidthRatio with a 1.6
 * aspect ratio, applied by the generateLayoutParams overloads. needsRelayout decides whether a
 * later layout pass rebuilds the row.
 */
package com.telvazo.android.common.bookshelf;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

import com.telvazo.android.GoPlay;

public final class LoopingHorizontalLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public final float itemWidthRatio;
    /**
     * Horizontal helper used to read decorated starts and sizes and the parent's padded space when
     * centring.
     */
    public final OrientationHelper orientationHelper;
    /**
     * Stays true until a layout runs with a non-zero width. After that, onLayoutChildren keeps the
     * existing children unless the adapter structure has changed.
     */
    public boolean needsRelayout;

    public LoopingHorizontalLayoutManager(float itemWidthRatio) {
        this.itemWidthRatio = itemWidthRatio;
        this.orientationHelper = OrientationHelper.createHorizontalHelper(this);
        this.needsRelayout = true;
    }

    public LoopingHorizontalLayoutManager(int defaultsMask) {
        // Uses the 0.85 ratio whatever mask is passed.
        this(0.85f);
    }

    public LoopingHorizontalLayoutManager() {
        // Mask 0 still leads to the 0.85 ratio through the one-argument int constructor.
        this(0);
    }

    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Height is width / 1.6. For example, a 1080 px screen with no padding and ratio 0.85 gives
     * width 918 and height (int) 573.75 = 573.
     */
    public final void applyItemSize(RecyclerView.LayoutParams layoutParams) {
        GoPlay goPlay = GoPlay.instance;
        int availableWidth = (GoPlay.AppHolder.getInstance2().getResources().getDisplayMetrics().widthPixels - getPaddingStart()) - getPaddingEnd();
        layoutParams.width = (int) (availableWidth * this.itemWidthRatio);
        layoutParams.height = (int) (layoutParams.width / 1.6f);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // Without children there is no reference position, so no vector is given.
        if (getChildCount() == 0) {
            return null;
        }
        View childAt = getChildAt(0);
        if (childAt == null) {
            return null;
        }
        // Only the sign matters: -1 heads left towards a target before the leftmost child, and 1
        // covers every other target, including one already attached.
        return new PointF(targetPosition < getPosition(childAt) ? -1 : 1, 0.0f);
    }

    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    /** Returns the position of the child whose centre is closest to the parent's centre, or -1. */
    public final int findFirstVisibleItemPosition() {
        OrientationHelper helper = this.orientationHelper;
        int childCount = getChildCount();
        View view = null;
        if (childCount != 0) {
            int center;
            // With clipToPadding the centre is the middle of the padded area; otherwise it is half
            // the full width.
            if (getClipToPadding()) {
                int start = helper.getStartAfterPadding();
                center = helper.getTotalSpace() / 2 + start;
            } else {
                center = helper.getEnd() / 2;
            }
            int minDistance = Integer.MAX_VALUE;
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                int childStart = helper.getDecoratedStart(childAt);
                int distance = Math.abs(helper.getDecoratedMeasurement(childAt) / 2 + childStart - center);
                // The strict comparison keeps the earlier, leftmost child on ties.
                if (distance < minDistance) {
                    view = childAt;
                    minDistance = distance;
                }
            }
        }
        if (view != null) {
            return getPosition(view);
        }
        return -1;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        applyItemSize(params);
        return params;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Default params are WRAP_CONTENT and skip applyItemSize, so only the two
        // generateLayoutParams overloads apply the computed size.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A null recycler or state, an empty adapter, or a pre-layout pass leaves the current
        // children untouched.
        if (recycler == null) {
            return;
        }
        if (state == null) {
            return;
        }
        if (getItemCount() <= 0) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // Later layout passes keep the children that scrolling has arranged, unless the adapter
        // structure has changed.
        if (getChildCount() > 0 && !this.needsRelayout && !state.didStructureChange()) {
            return;
        }
        // Every attached view is scrapped, so the row is rebuilt from scratch.
        detachAndScrapAttachedViews(recycler);
        // Lay out the first item once to find the offset that centres it
        View firstView = recycler.getViewForPosition(0);
        addView(firstView);
        measureChildWithMargins(firstView, 0, 0);
        int decoratedMeasuredWidth = getDecoratedMeasuredWidth(firstView);
        int decoratedMeasuredHeight = getDecoratedMeasuredHeight(firstView);
        layoutDecorated(firstView, 0, getPaddingTop(), decoratedMeasuredWidth, getPaddingTop() + decoratedMeasuredHeight);
        int childCenter = this.orientationHelper.getDecoratedStart(firstView) + (this.orientationHelper.getDecoratedEnd(firstView) / 2);
        int parentCenter;
        if (getClipToPadding()) {
            parentCenter = this.orientationHelper.getTotalSpace() / 2 + this.orientationHelper.getStartAfterPadding();
        } else {
            parentCenter = this.orientationHelper.getEnd() / 2;
        }
        // Example with no margins or padding: a 1000 px parent and an 800 px item give childCenter
        // 400, parentCenter 500 and centerOffset -100. Item 0 will then span x = 100 to 900.
        int centerOffset = childCenter - parentCenter;
        // The measuring view is scrapped, and item 0 is fetched again by the right-hand fill.
        detachAndScrapView(firstView, recycler);
        // startLeft is the left edge of item 0, and both fills grow outward from it.
        int startLeft = -centerOffset;
        int currentPosition = getItemCount() - 1;
        int left = startLeft;
        // Fill to the left, starting from the last item
        while (-1 < currentPosition) {
            View view = recycler.getViewForPosition(currentPosition);
            // Inserting at index 0 keeps children ordered left to right, which
            // scrollHorizontallyBy relies on for its first and last child.
            addView(view, 0);
            measureChildWithMargins(view, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            int newLeft = left - childWidth;
            layoutDecorated(view, newLeft, getPaddingTop(), left, getPaddingTop() + childHeight);
            // Stops once a child crosses x = 0. In the example, the last item spans -700 to 100
            // and ends the loop.
            if (newLeft < 0) {
                left = newLeft;
                break;
            }
            currentPosition--;
            left = newLeft;
        }
        // Runs only if every item fits left of item 0 without reaching x = 0. It cycles again from
        // the last item, wrapping the index back to itemCount - 1 when it drops below 0.
        int decrementer = getItemCount() - 1;
        while (left > 0) {
            View view = recycler.getViewForPosition(decrementer);
            addView(view, 0);
            measureChildWithMargins(view, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            layoutDecorated(view, left - childWidth, getPaddingTop(), left, getPaddingTop() + childHeight);
            left -= childWidth;
            decrementer--;
            if (decrementer < 0) {
                decrementer = getItemCount() - 1;
            }
        }
        // Fill to the right, starting from the first item
        int itemCount = getItemCount();
        int right = startLeft;
        int position = 0;
        while (position < itemCount) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            int paddingTop = getPaddingTop();
            int newRight = right + childWidth;
            layoutDecorated(view, right, paddingTop, newRight, getPaddingTop() + childHeight);
            // Stops once a child reaches the right edge. In the example, item 0 ends at 900, so an
            // 800 px item 1 placed from 900 ends the loop.
            if (newRight >= getWidth()) {
                right = newRight;
                break;
            }
            position++;
            right = newRight;
        }
        // Keep wrapping around the items until the width is filled
        int incrementer = 0;
        while (right < getWidth()) {
            View view = recycler.getViewForPosition(incrementer);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(view);
            int childHeight = getDecoratedMeasuredHeight(view);
            int paddingTop = getPaddingTop();
            int newRight = right + childWidth;
            layoutDecorated(view, right, paddingTop, newRight, getPaddingTop() + childHeight);
            // The index wraps modulo itemCount, so with 3 items it runs 0, 1, 2, 0.
            incrementer = (incrementer + 1) % getItemCount();
            right = newRight;
        }
        // A zero width means the fill ran before measurement, so the next layout pass rebuilds
        // again.
        this.needsRelayout = getWidth() == 0;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(context, attributeSet);
        applyItemSize(params);
        return params;
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view;
        if (recycler == null) {
            return 0;
        }
        if (state == null) {
            return 0;
        }
        int paddingTop = getPaddingTop();
        // A positive dx moves content left, so a new item may be needed at the right end.
        if (dx > 0) {
            View lastChild = getChildAt(getChildCount() - 1);
            if (lastChild == null) {
                return 0;
            }
            int position = getPosition(lastChild);
            int decoratedRight = getDecoratedRight(lastChild);
            // The next item is added only when the last child's right edge would fall inside the
            // width after the shift, and at most one item is added per call.
            if (decoratedRight - dx < getWidth()) {
                // Append the next item, wrapping to the first one
                if (position == getItemCount() - 1) {
                    view = recycler.getViewForPosition(0);
                } else {
                    view = recycler.getViewForPosition(position + 1);
                }
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layoutDecorated(view, decoratedRight, paddingTop, getDecoratedMeasuredWidth(view) + decoratedRight, getDecoratedMeasuredHeight(view) + paddingTop);
            }
        } else if (dx < 0) {
            View firstChild = getChildAt(0);
            if (firstChild == null) {
                return 0;
            }
            int position = getPosition(firstChild);
            int decoratedLeft = getDecoratedLeft(firstChild);
            // Mirror case: a new item is prepended when the first child's left edge would sit at
            // or right of x = 0 after the shift.
            if (decoratedLeft - dx >= 0) {
                // Prepend the previous item, wrapping to the last one
                if (position == 0) {
                    view = recycler.getViewForPosition(getItemCount() - 1);
                } else {
                    view = recycler.getViewForPosition(position - 1);
                }
                addView(view, 0);
                measureChildWithMargins(view, 0, 0);
                layoutDecorated(view, decoratedLeft - getDecoratedMeasuredWidth(view), paddingTop, decoratedLeft, paddingTop + getDecoratedMeasuredHeight(view));
            }
        }
        // A zero dx returns before any offset or recycling.
        if (dx == 0) {
            return dx;
        }
        // Children move opposite to dx, so dx = 30 shifts every child 30 px left.
        offsetChildrenHorizontal(-dx);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                if (dx > 0) {
                    // Moving left recycles only children fully past the left edge, and moving
                    // right only those fully past the right edge.
                    if (getDecoratedRight(child) >= 0) {
                        continue;
                    } else {
                        removeAndRecycleView(child, recycler);
                    }
                } else {
                    if (getDecoratedLeft(child) <= getWidth()) {
                        continue;
                    } else {
                        removeAndRecycleView(child, recycler);
                    }
                }
            }
        }
        // With a non-null recycler and state and a child to extend from, the full dx is reported
        // as consumed, so the row never signals an end to drags or flings.
        return dx;
    }
}
