/*
 * When the carousel comes to rest on a snap position, converts that position to an item index and
 * stores the middle position plus that index as the carousel's current position.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

public final class PagerScrollListener extends RecyclerView.OnScrollListener {
    public final SquareCarouselModel carousel;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, scrollState);
        // State 0 is the idle scroll state; NO_POSITION means there is no item to snap to, so
        // nothing is stored.
        if (scrollState == 0 && SquareCarouselModel.findSnapPosition(recyclerView) != RecyclerView.NO_POSITION) {
            this.carousel.getClass();
            // The modulo reduces a position in the wrapped adapter to an item index. Example: with
            // 4 items, snap position 10 gives 2, so the current position becomes the middle plus
            // 2.
            int findSnapPosition = SquareCarouselModel.findSnapPosition(recyclerView) % this.carousel.items.size();
            SquareCarouselModel squareCarouselModel = this.carousel;
            squareCarouselModel.currentPosition = squareCarouselModel.wrapperAdapter.getMiddlePosition() + findSnapPosition;
        }
    }

    public PagerScrollListener(SquareCarouselModel squareCarouselModel) {
        this.carousel = squareCarouselModel;
    }
}
