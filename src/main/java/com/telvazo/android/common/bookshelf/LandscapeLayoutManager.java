/*
 * A horizontal, non-reversed LinearLayoutManager for a shelf whose items take itemWidthRatio of
 * the screen width less padding. When zoomEnabled is set, each horizontal scroll shrinks and fades
 * the children by their distance from the parent's centre. Each layout then ends with a one-pixel
 * scroll and its reversal, so the same pass runs without moving the list. The scale and alpha
 * parameters are fixed in the constructor, and only zoomEnabled can change later.
 */
package com.telvazo.android.common.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;

public class LandscapeLayoutManager extends LinearLayoutManager {
    public final float itemWidthRatio;
    public boolean zoomEnabled;
    public final float minScale;
    public final float scaleRadiusFactor;
    public final float minAlpha;
    public final float alphaRadiusFactor;

    public LandscapeLayoutManager(Context context, float itemWidthRatio, boolean zoomEnabled, int defaultsMask) {
        super(context, 0, false);
        // Bits of defaultsMask select the default values of the optional arguments
        float ratio = (defaultsMask & 8) != 0 ? 0.85f : itemWidthRatio;
        boolean zoom = (defaultsMask & 16) != 0 ? false : zoomEnabled;
        this.minScale = 0.15f;
        this.scaleRadiusFactor = 3.0f;
        this.minAlpha = 0.4f;
        this.alphaRadiusFactor = 0.6f;
        this.itemWidthRatio = ratio;
        this.zoomEnabled = zoom;
    }

    /** Kotlin callers' two-argument form: zoom stays off (bit 16). */
    public LandscapeLayoutManager(Context context, float itemWidthRatio) {
        // Bit 8 is clear, so itemWidthRatio is used as given.
        this(context, itemWidthRatio, false, 16);
    }

    public final void applyItemWidth(RecyclerView.LayoutParams layoutParams) {
        GoPlay goPlay = GoPlay.instance;
        int screenWidth = GoPlay.AppHolder.getInstance2().getResources().getDisplayMetrics().widthPixels;
        if (getOrientation() == 0) {
            // For example, a 1080 px screen with no padding and ratio 0.85 gives (int) 918.0 = 918
            // px.
            layoutParams.width = (int) ((screenWidth - getPaddingStart() - getPaddingEnd()) * this.itemWidthRatio);
        }
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        applyItemWidth(params);
        return params;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (this.zoomEnabled) {
            // Nudge the scroll so the zoom effect is applied after layout
            int moved = scrollHorizontallyBy(1, recycler, state);
            // It reverses by the amount actually moved, so at a list end where the first call
            // moves 0 the net offset is still 0.
            scrollHorizontallyBy(-moved, recycler, state);
        }
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state);
        if (this.zoomEnabled) {
            int width = getWidth();
            // A zero width means nothing is laid out yet, so the scroll result is returned without
            // scaling.
            if (width == 0) {
                return scrollHorizontallyBy;
            }
            float center = width / 2.0f;
            float scaleDistance = this.scaleRadiusFactor * center;
            float farScale = 1 - this.minScale;
            float alphaDistance = this.alphaRadiusFactor * center;
            float farAlpha = 1 - this.minAlpha;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt != null) {
                    float childCenter = (getDecoratedRight(childAt) + getDecoratedLeft(childAt)) / 2.0f;
                    // Half the start padding is added to the child's centre before its offset from
                    // the parent centre is taken.
                    float offset = center - (childCenter + (getPaddingStart() / 2.0f));
                    // Scale falls linearly from 1 at the centre to 1 - minScale = 0.85 at
                    // scaleDistance, and stays there beyond it. With width 1000, scaleDistance is
                    // 1500, so an offset of 300 gives 1 - 300 * 0.15 / 1500 = 0.97.
                    float scale = (((Math.min(scaleDistance, Math.abs(offset)) - 0.0f) * (farScale - 1.0f)) / (scaleDistance - 0.0f)) + 1.0f;
                    // Guards the 0/0 division that a zero distance would produce.
                    if (Float.isNaN(scale)) {
                        scale = 1.0f;
                    }
                    childAt.setScaleX(scale);
                    childAt.setScaleY(scale);
                    // Alpha falls to 0.6 at alphaDistance = 0.6 * centre. With width 1000 that
                    // distance is 300, so an offset of 300 or more gives 0.6.
                    float alpha = (((Math.min(alphaDistance, Math.abs(offset)) - 0.0f) * (farAlpha - 1.0f)) / (alphaDistance - 0.0f)) + 1.0f;
                    if (Float.isNaN(alpha)) {
                        alpha = 1.0f;
                    }
                    childAt.setAlpha(alpha);
                } else {
                    // A missing child ends the pass, and children after it keep their previous
                    // scale and alpha.
                    return scrollHorizontallyBy;
                }
            }
        }
        return scrollHorizontallyBy;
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
