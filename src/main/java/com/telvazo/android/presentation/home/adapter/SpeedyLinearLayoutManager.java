/*
 * Horizontal linear layout manager whose smooth scrolls move at a fixed pace tied to screen
 * density. The scroll direction still comes from the manager's own vector computation.
 */
package com.telvazo.android.presentation.home.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    public SpeedyLinearLayoutManager(Context context) {
        // Orientation 0 is horizontal, and false keeps items in normal, non-reversed order.
        super(context, 0, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public final PointF computeScrollVectorForPosition(int i2) {
                // The direction is delegated back to this manager, so it follows the manager's
                // orientation.
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(i2);
            }

            // Milliseconds per pixel: 1700 ms to scroll one inch
            @Override
            public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, at 420 dpi this gives 1700 / 420 ≈ 4.05 ms per pixel, so a
                // 1000-pixel scroll takes about four seconds.
                return 1700.0f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(i);
        startSmoothScroll(smoothScroller);
    }
}
