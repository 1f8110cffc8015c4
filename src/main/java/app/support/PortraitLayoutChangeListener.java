/*
 * One-shot layout listener for the portrait view. After the view is laid out, it schedules a
 * CarouselUpdateRunnable on that view's RecyclerView with the holder and item list.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.home.adapter.epoxy.l2.PortraitBigEpoxyView;

import java.util.ArrayList;
import java.util.List;

public final class PortraitLayoutChangeListener implements View.OnLayoutChangeListener {
    public final List items;
    public final CarouselHolder scope;
    public final PortraitBigEpoxyView view;

    /**
     * The list is kept by reference and passed to the runnable as the same object.
     */
    public PortraitLayoutChangeListener(CarouselHolder carouselHolder, PortraitBigEpoxyView portraitBigEpoxyView, ArrayList arrayList) {
        this.view = portraitBigEpoxyView;
        this.scope = carouselHolder;
        this.items = arrayList;
    }

    @Override
    public final void onLayoutChange(View layoutView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(layoutView, "view");
        // Removing itself first stops later layout passes from scheduling the carousel update
        // again.
        layoutView.removeOnLayoutChangeListener(this);
        // Posting defers CarouselUpdateRunnable to a later message-loop turn, after this layout
        // callback returns.
        this.view.recyclerView.post(new CarouselUpdateRunnable(this.scope, this.view.recyclerView, this.items));
    }
}
