/*
 * Derives sizes for regular and featured items from the display width minus horizontal padding and
 * keeps them in public fields. It then attaches a FeaturedItemScrollListener built with this view.
 * The sizes are computed once, during construction.
 */
package com.telvazo.common.views;

import app.support.FeaturedItemScrollListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler whose featured item is wider than the other items; sizes are derived from the screen width
 * and a {@link FeaturedItemScrollListener} is attached.
 */
public final class FirstItemFeaturedRecyclerView extends RecyclerView {
    public int featuredWidth;

    public int spacing;
    public int itemWidth;
    public int itemHeight;

    public int scrollWidth;
    public int centerOffset;

    public FirstItemFeaturedRecyclerView(Context context) {
        super(context);
        setupLayout(null);
    }

    public FirstItemFeaturedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(attrs);
    }

    public FirstItemFeaturedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout(attrs);
    }

    public final void setupLayout(AttributeSet attributeSet) {
        // Uses the full display width, not the view's measured width, so the sizes assume the list
        // spans the screen.
        int screenWidth = (int)((float)(getContext().getResources().getDisplayMetrics().widthPixels - getPaddingStart() - getPaddingEnd()));
        this.itemWidth = (int) ((float)screenWidth * 0.385f);
        // Example: an item width of 400 gives a featured width of about 560, spacing of about 160
        // and an item height of about 350; the truncating casts can shave a pixel.
        this.featuredWidth = (int)((double)this.itemWidth * 1.4);
        this.spacing = this.featuredWidth - this.itemWidth;
        this.scrollWidth = this.featuredWidth;
        // With a featured width of 560 and a start padding of 20, this gives 280 + 40 = 320.
        this.centerOffset = this.scrollWidth / 2 + 2 * getPaddingStart();
        this.itemHeight = (int)((float)this.featuredWidth / 1.6f);
        addOnScrollListener(new FeaturedItemScrollListener(this));
    }
}
