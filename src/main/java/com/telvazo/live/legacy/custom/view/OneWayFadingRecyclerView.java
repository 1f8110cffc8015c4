/*
 * RecyclerView that keeps its top fading edge but reports zero strength for the bottom one, so
 * only the top fade can be drawn; every constructor passes straight through to RecyclerView.
 */
package com.telvazo.live.legacy.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class OneWayFadingRecyclerView extends RecyclerView {
    public OneWayFadingRecyclerView(Context c) {
        super(c);
    }

    public OneWayFadingRecyclerView(Context c, AttributeSet a) {
        super(c, a);
    }

    public OneWayFadingRecyclerView(Context c, AttributeSet a, int defStyleAttr) {
        super(c, a, defStyleAttr);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 0.0F;
    }
}
