/*
 * A LinearLayoutManager that, in horizontal orientation, sizes items at itemWidthRatio of the
 * padded screen width. After every horizontal scroll it scales and fades each child by its
 * distance from the parent's centre. Layout ends with a one-pixel scroll and its reversal, so the
 * zoom pass runs without moving the list. The zoom parameters are fixed; itemWidthRatio can be
 * changed, but only params generated afterwards use the new value.
 */
package com.telvazo.android.common.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;

public class PortraitBigLinearLayoutManager extends LinearLayoutManager {
    public final float minScale;
    public final float scaleRadiusFactor;
    public final float minAlpha;
    public final float alphaRadiusFactor;
    public float itemWidthRatio;

    public PortraitBigLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.minScale = 0.2f;
        this.scaleRadiusFactor = 0.8f;
        this.minAlpha = 0.4f;
        this.alphaRadiusFactor = 0.6f;
        this.itemWidthRatio = 0.582f;
    }

    /**
     * Sets the same fixed values as the orientation constructor, for a manager built from XML
     * attributes.
     */
    public PortraitBigLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.minScale = 0.2f;
        this.scaleRadiusFactor = 0.8f;
        this.minAlpha = 0.4f;
        this.alphaRadiusFactor = 0.6f;
        this.itemWidthRatio = 0.582f;
    }

    public final void applyItemWidth(RecyclerView.LayoutParams layoutParams) {
        GoPlay goPlay = GoPlay.instance;
        int screenWidth = GoPlay.AppHolder.getInstance2().getResources().getDisplayMetrics().widthPixels;
        if (getOrientation() == 0) {
            layoutParams.width = (int) ((screenWidth - getPaddingStart() - getPaddingEnd()) * this.itemWidthRatio);
        }
    }

    public final void applyZoomEffect() {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        // The centre is the middle of the full width; padding enters only as the half start
        // padding added to each child's centre.
        float center = width / 2.0f;
        float scaleDistance = this.scaleRadiusFactor * center;
        float farScale = 1 - this.minScale;
        float alphaDistance = this.alphaRadiusFactor * center;
        float farAlpha = 1 - this.minAlpha;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt == null) {
                // A missing child stops the pass, and later children keep their previous scale and
                // alpha.
                return;
            }
            float childCenter = (getDecoratedRight(childAt) + getDecoratedLeft(childAt)) / 2.0f;
            float offset = center - (childCenter + (getPaddingStart() / 2.0f));
            // Scale falls linearly from 1 at the centre to 0.8 at scaleDistance = 0.8 * centre.
            // With width 1000, scaleDistance is 400, so an offset of 200 gives 1 - 200 * 0.2 / 400
            // = 0.9.
            float scale = (((Math.min(scaleDistance, Math.abs(offset)) - 0.0f) * (farScale - 1.0f)) / (scaleDistance - 0.0f)) + 1.0f;
            // Guards the 0/0 division that a zero distance would produce.
            if (Float.isNaN(scale)) {
                scale = 1.0f;
            }
            childAt.setScaleX(scale);
            childAt.setScaleY(scale);
            // Alpha reaches 0.6 at alphaDistance = 0.6 * centre. With width 1000 that distance is
            // 300, so an offset of 200 gives 1 - 200 * 0.4 / 300, about 0.73.
            float alpha = (((Math.min(alphaDistance, Math.abs(offset)) - 0.0f) * (farAlpha - 1.0f)) / (alphaDistance - 0.0f)) + 1.0f;
            if (Float.isNaN(alpha)) {
                alpha = 1.0f;
            }
            childAt.setAlpha(alpha);
        }
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        applyItemWidth(params);
        return params;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        applyItemWidth(params);
        return params;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Nudge the scroll so the zoom effect is applied after layout
        int moved = scrollHorizontallyBy(1, recycler, state);
        // It reverses by the amount actually moved, so the list ends where it was even when the
        // first call moves nothing.
        scrollHorizontallyBy(-moved, recycler, state);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state);
        // Zoom runs after super's scroll, so it uses the children's new positions.
        applyZoomEffect();
        return scrollHorizontallyBy;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(context, attributeSet);
        applyItemWidth(params);
        return params;
    }
}
