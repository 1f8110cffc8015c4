/*
 * Adds spacing around items laid out by a LinearLayoutManager. The outer edge of the first and
 * last items gets the full spacing, and every inner edge gets half, so two neighbours together
 * leave one full gap. Both orientations are handled, and reverse layout swaps which physical side
 * counts as the start. With any other layout manager no offsets are set.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels. Odd values lose one pixel to integer halving; for example, 9 gives inner
     * edges of 4 and gaps of 8 between items.
     */
    public final int spacing;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // GridLayoutManager extends LinearLayoutManager, so it also passes this check.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            } else {
                linearLayoutManager = null;
            }
            if (linearLayoutManager != null) {
                // 0 is the horizontal orientation.
                if (linearLayoutManager.getOrientation() == 0) {
                    if (!linearLayoutManager.getReverseLayout()) {
                        // Example with spacing 16 and three items: item 0 gets left 16 and right
                        // 8, item 1 gets 8 on both sides, and item 2 gets left 8 and right 16.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = this.spacing;
                        } else {
                            outRect.left = this.spacing / 2;
                        }
                        // With a single item, position 0 is both first and last, so it gets the
                        // full spacing on both sides.
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.right = this.spacing;
                            return;
                        } else {
                            outRect.right = this.spacing / 2;
                            return;
                        }
                    } else {
                        // In reverse, position 0 sits at the right end, so the full spacing goes
                        // on its right.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.right = this.spacing;
                        } else {
                            outRect.right = this.spacing / 2;
                        }
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.left = this.spacing;
                            return;
                        } else {
                            outRect.left = this.spacing / 2;
                            return;
                        }
                    }
                } else if (linearLayoutManager.getOrientation() == 1) {
                    if (!linearLayoutManager.getReverseLayout()) {
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = this.spacing;
                        } else {
                            outRect.top = this.spacing / 2;
                        }
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.bottom = this.spacing;
                            return;
                        } else {
                            outRect.bottom = this.spacing / 2;
                            return;
                        }
                    } else {
                        // In reverse, position 0 sits at the bottom, so the full spacing goes
                        // below it and the last item gets it on top.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.bottom = this.spacing;
                        } else {
                            outRect.bottom = this.spacing / 2;
                        }
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.top = this.spacing;
                        } else {
                            outRect.top = this.spacing / 2;
                        }
                    }
                }
            }
        }
    }
}
