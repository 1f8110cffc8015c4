/*
 * One-shot layout listener for a carousel view. On the first layout change it unregisters itself
 * and posts a CarouselUpdateRunnable to the carousel's recycler view, carrying the holder and the
 * pending items. Posting runs that update from the view's message queue rather than inside the
 * layout callback.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.home.adapter.epoxy.l2.CarouselFeedEpoxyView;

import java.util.ArrayList;
import java.util.List;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselFeedEpoxyView carouselView;
    public final CarouselHolder onLayoutAction;
    public final List pendingItems;

    public CarouselLayoutListener(CarouselHolder carouselHolder, CarouselFeedEpoxyView carouselFeedEpoxyView, ArrayList list) {
        this.onLayoutAction = carouselHolder;
        this.carouselView = carouselFeedEpoxyView;
        this.pendingItems = list;
    }

    @Override
    public void onLayoutChange(View v, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        // Removing the listener first means later layout changes cannot post the same update a
        // second time.
        v.removeOnLayoutChangeListener(this);
        this.carouselView.recyclerView.post(new CarouselUpdateRunnable(this.onLayoutAction, this.carouselView.recyclerView, this.pendingItems));
    }
}
