package com.telvazo.android.presentation.home.view;

import app.support.FilterCarouselBinding;

import android.view.View;

/**
 * Layout-change listener attached to the "clear filter" parent when it becomes visible.
 *
 * <p>Pads the RecyclerView's right edge by the measured width of the clear-filter parent,
 * then removes itself after the first layout pass.
 */
public final class PaddingOnLayoutListener implements android.view.View.OnLayoutChangeListener {

    /** The binding whose RecyclerView will have its right padding adjusted. */
    public final FilterCarouselBinding binding;

    public PaddingOnLayoutListener(FilterCarouselBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // One-shot: remove this listener after the first layout pass.
        view.removeOnLayoutChangeListener(this);

        // The measured width of the clear-filter parent, for example 120 px, becomes the
        // recycler's right padding so the last chip can scroll clear of the button. Left, top and
        // bottom padding are kept.
        int buttonWidth = view.getMeasuredWidth();
        View recycler = binding.filterRecycler;
        recycler.setPadding(
                recycler.getPaddingLeft(),
                recycler.getPaddingTop(),
                buttonWidth,
                recycler.getPaddingBottom());
    }
}
