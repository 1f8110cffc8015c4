package app.support;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Once a home feed carousel is laid out, moves its endless list (CarouselHolder) to a start
 * position near the middle, aligned to the first item, as CarouselAutoScroll does for the live
 * hero carousel.
 */
public final class CarouselUpdateRunnable implements Runnable {
    public final CarouselHolder holder;
    public final RecyclerView list;
    public final List items;

    public CarouselUpdateRunnable(CarouselHolder holder, RecyclerView list, List items) {
        this.holder = holder;
        this.list = list;
        this.items = items;
    }

    @Override
    public void run() {
        // An empty carousel has nothing to scroll to.
        if (!items.isEmpty()) {
            list.scrollToPosition(items.size() * (Integer.MAX_VALUE / items.size() / 2));
        }
    }
}
