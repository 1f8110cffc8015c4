/*
 * Holds the carousel holder, the container view and the item list until the watched view lays out.
 * It then hands all three to a CarouselAutoScroll that runs on the container's recycler view.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.home.adapter.epoxy.l2.LiveHeroCarouselContainerEpoxyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the first layout of a view, then posts the carousel auto-scroll task.
 */
public final class HeroCarouselLayoutListener implements View.OnLayoutChangeListener {
    public final LiveHeroCarouselContainerEpoxyView view;
    public final CarouselHolder onLayoutDone;
    public final List items;


    public HeroCarouselLayoutListener(CarouselHolder onLayoutDone, LiveHeroCarouselContainerEpoxyView view, ArrayList items) {
        this.view = view;
        this.onLayoutDone = onLayoutDone;
        this.items = items;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself before posting so later layout passes do not queue another
        // auto-scroll task. Posting defers the task to a later turn of the UI message queue.
        view.removeOnLayoutChangeListener(this);
        this.view.recyclerView.post(new CarouselAutoScroll(onLayoutDone, this.view, items));
    }
}
