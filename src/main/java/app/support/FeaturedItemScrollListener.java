/*
 * Scroll listener that resizes the children of a horizontal FirstItemFeaturedRecyclerView as it
 * scrolls, so the child nearest the view's centerOffset is drawn widest. On every scroll callback
 * it measures each child's centre against centerOffset and sets the child's width from that
 * distance, while heights are always reset to itemHeight. Nothing happens when the layout manager
 * is not linear or is vertical. Scroll state changes are only passed on to the superclass.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.common.views.FirstItemFeaturedRecyclerView;

public final class FeaturedItemScrollListener extends RecyclerView.OnScrollListener {

    public final FirstItemFeaturedRecyclerView featuredView;

    public FeaturedItemScrollListener(FirstItemFeaturedRecyclerView featuredView) {
        this.featuredView = featuredView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // The instanceof test guards the cast below and also rejects a null layout manager, so
        // resizing is then skipped.
        if (this.featuredView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.featuredView.getLayoutManager();
            Intrinsics.checkNotNull(linearLayoutManager);
            if (linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL) {
                LogHub.debug("updating view");
                // A missing layout manager gives a count of zero, and the loop does nothing.
                int count = this.featuredView.getLayoutManager() != null ? this.featuredView.getLayoutManager().getChildCount() : 0;
                // Each child's width follows the distance of its centre from the featured centre offset
                for (int i = 0; i < count; i++) {
                    View childView = recyclerView.getChildAt(i);
                    if (childView != null) {
                        // currentSize is the distance from centerOffset to the child's centre. The
                        // centre is the midpoint of the child's decorated left and right edges
                        // plus half the start padding. For the last adapter item the right
                        // decoration width is subtracted from the sum first, which pulls its
                        // centre left by half that width.
                        float currentSize = Math.abs(this.featuredView.centerOffset - ((this.featuredView.getLayoutManager().getPosition(childView) == this.featuredView.getLayoutManager().getItemCount() - 1 ? (this.featuredView.getLayoutManager().getDecoratedRight(childView) + this.featuredView.getLayoutManager().getDecoratedLeft(childView) - this.featuredView.getLayoutManager().getRightDecorationWidth(childView)) / 2f : (this.featuredView.getLayoutManager().getDecoratedRight(childView) + this.featuredView.getLayoutManager().getDecoratedLeft(childView)) / 2f) + (this.featuredView.getPaddingStart() / 2f)));
                        // Beyond scrollWidth the child gets the plain itemWidth. Within it, the
                        // width shrinks linearly from featuredWidth at distance 0 to featuredWidth
                        // minus spacing at distance scrollWidth. For example, featuredWidth 300,
                        // spacing 60, scrollWidth 200 and currentSize 50 give 300 - 50*60/200 =
                        // 285.
                        if (currentSize > this.featuredView.scrollWidth) {
                            childView.getLayoutParams().width = this.featuredView.itemWidth;
                            childView.getLayoutParams().height = this.featuredView.itemHeight;
                            childView.requestLayout();
                        } else if (currentSize <= this.featuredView.scrollWidth) {
                            // The int cast truncates, so 284.5 becomes 284. requestLayout is
                            // needed for the changed layout params to take effect.
                            childView.getLayoutParams().width = (int) (this.featuredView.featuredWidth - (currentSize * this.featuredView.spacing) / this.featuredView.scrollWidth);
                            childView.getLayoutParams().height = this.featuredView.itemHeight;
                            childView.requestLayout();
                        }
                    }
                }
            }
        }
    }
}
