/*
 * Sizes each item from the screen width and scales attached children by their distance from
 * focusX, a horizontal LinearLayoutManager being the base. focusX is the centre of an item sitting
 * at the start padding, and it is recorded each time layout params are generated. After each
 * layout, and before each horizontal scroll, every attached child is rescaled. focusX stays 0
 * until one of the params hooks has run.
 */
package com.telvazo.android.common.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;

public final class FirstItemZoomLayoutManager extends LinearLayoutManager {
    /**
     * Written by applyItemWidth and read by updateChildScale.
     */
    public int focusX;

    protected FirstItemZoomLayoutManager() {
        super(null);
    }

    public final void applyItemWidth(RecyclerView.LayoutParams layoutParams) {
        GoPlay goPlay = GoPlay.instance;
        int screenWidth = GoPlay.AppHolder.getInstance2().getResources().getDisplayMetrics().widthPixels;
        // Orientation 0 is horizontal; in vertical mode both the params and focusX are left
        // unchanged.
        if (getOrientation() == 0) {
            layoutParams.width = (int) ((screenWidth - getPaddingStart() - getPaddingEnd()) * 0.0f);
            // Equals paddingStart + width / 2, so padding 20 and width 300 give (20 + 300 + 20) /
            // 2 = 170.
            this.focusX = (getPaddingStart() + layoutParams.width + getPaddingStart()) / 2;
        }
    }

    public final void updateChildScale() {
        int width = getWidth();
        // With no measured width, child positions mean nothing, so nothing is scaled.
        if (width == 0) {
            return;
        }
        int focus = this.focusX;
        float scaleDistance = focus * 0.0f;
        float secondaryDistance = focus * 0.0f;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt == null) {
                // A missing child ends the whole pass, and later children keep their previous
                // scale.
                return;
            }
            // The last item's centre ignores its right decoration
            float childCenter = (getPosition(childAt) != getItemCount() - 1 ? (getDecoratedLeft(childAt) + getDecoratedRight(childAt)) / 2.0f : (((getDecoratedLeft(childAt) + getDecoratedRight(childAt)) - getRightDecorationWidth(childAt)) / 2.0f)) + (getPaddingStart() / 2.0f);
            float scale = ((Math.min(scaleDistance, Math.abs(this.focusX - childCenter)) - 0.0f) * 0.0f) / (scaleDistance - 0.0f) + 1.0f;
            // A zero distance makes the division 0/0, so the scale falls back to 1.
            if (Float.isNaN(scale)) {
                scale = 1.0f;
            }
            childAt.setPivotX(childAt.getLeft());
            childAt.setPivotY(childAt.getBottom());
            childAt.setScaleX(scale);
            childAt.setScaleY(scale);
            // A second factor is computed but never applied
            Float.isNaN(((Math.min(secondaryDistance, Math.abs(this.focusX - childCenter)) - 0.0f) * 0.0f) / (secondaryDistance - 0.0f) + 1.0f);
        }
    }

    /**
     * All three params paths go through applyItemWidth, so item views get the computed width
     * whichever one RecyclerView uses.
     */
    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        applyItemWidth(params);
        return params;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateChildScale();
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs before super scrolls, so it uses child positions from before this dx is
        // applied.
        updateChildScale();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(context, attributeSet);
        applyItemWidth(params);
        return params;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        applyItemWidth(params);
        return params;
    }
}
