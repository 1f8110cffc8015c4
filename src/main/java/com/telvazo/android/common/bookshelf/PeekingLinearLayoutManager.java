/*
 * A horizontal, non-reversed LinearLayoutManager that gives each item peekRatio of the screen
 * width less padding. Each of the three generateLayoutParams paths passes its result through
 * applyItemWidth.
 */
package com.telvazo.android.common.bookshelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.GoPlay;

public class PeekingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Fraction of the padded screen width given to each item, fixed at construction.
     */
    public final float peekRatio;

    public PeekingLinearLayoutManager(Context context, float peekRatio, int defaultsMask) {
        super(context, 0, false);
        // Bit 8 of defaultsMask selects the default ratio
        if ((defaultsMask & 8) != 0) {
            peekRatio = 0.285f;
        }
        this.peekRatio = peekRatio;
    }

    /** Kotlin callers' form with the given ratio (no default bits). */
    public PeekingLinearLayoutManager(Context context, float peekRatio) {
        this(context, peekRatio, 0);
    }

    public PeekingLinearLayoutManager(Context context) {
        // 14 has bit 8 set (8 + 4 + 2), so the 0.0f argument is replaced by the 0.285 default.
        this(context, 0.0f, 14);
    }

    public final void applyItemWidth(RecyclerView.LayoutParams layoutParams) {
        GoPlay goPlay = GoPlay.instance;
        int screenWidth = GoPlay.AppHolder.getInstance2().getResources().getDisplayMetrics().widthPixels;
        if (getOrientation() == 0) {
            // For example, a 1080 px screen with no padding and ratio 0.285 gives (int) 307.8 =
            // 307 px; vertical orientation leaves the width untouched.
            layoutParams.width = (int) ((screenWidth - getPaddingStart() - getPaddingEnd()) * this.peekRatio);
        }
    }

    /**
     * Every params path sizes the item the same way, whichever one RecyclerView calls.
     */
    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        applyItemWidth(params);
        return params;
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
