/*
 * A Runnable that moves a carousel's RecyclerView to a start position deep inside a virtually
 * endless list, computed from the item count.
 */
package app.support;

import com.telvazo.android.presentation.home.adapter.epoxy.l2.LiveHeroCarouselContainerEpoxyView;

import java.util.List;

public final class CarouselAutoScroll implements Runnable {
    public final CarouselHolder holder;
    public final List<ListItem> items;
    public final LiveHeroCarouselContainerEpoxyView carousel;

    public CarouselAutoScroll(CarouselHolder carouselHolder, LiveHeroCarouselContainerEpoxyView liveHeroCarouselContainerEpoxyView, List list) {
        this.holder = carouselHolder;
        this.items = list;
        this.carousel = liveHeroCarouselContainerEpoxyView;
    }

    @Override
    public final void run() {
        // Start near the middle of the virtually endless list, aligned to its first item.
        int repeats = Integer.MAX_VALUE / this.items.size() / 2;
        // With 5 items, 2147483647 / 5 / 2 gives 214748364 repeats and a start of 1073741820, a
        // multiple of 5. An empty list makes the division throw ArithmeticException.
        int startPosition = this.items.size() * repeats;
        this.carousel.recyclerView.scrollToPosition(startPosition);
    }
}
