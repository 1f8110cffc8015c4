/*
 * Adds spacing between items of a RecyclerView laid out by a LinearLayoutManager. Each item gets
 * half the spacing on both sides along the scroll axis, so neighbours end up a full spacing apart.
 * The outer edges of the first and last items get none. Reverse layout swaps which side counts as
 * leading. With any other layout manager or orientation, outRect is left untouched.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Total gap between neighbours. Each half is rounded down, so an odd value loses one unit; 15,
     * for example, gives 7 + 7.
     */
    public final int spacing;

    public LinearSpacingDecoration(int i) {
        spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            LinearLayoutManager opt;
            if (layoutManager instanceof LinearLayoutManager) {
                opt = (LinearLayoutManager) layoutManager;
            } else {
                opt = null;
            }

            if (opt != null) {
                // Horizontal and not reversed, so position 0 sits at the left and its left offset
                // is 0. With spacing 16, item 0 gets left 0 and right 8, and item 1 gets left 8,
                // giving a gap of 16.
                if (opt.getOrientation() == RecyclerView.HORIZONTAL) {
                    if (!opt.getReverseLayout()) {
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.left = 0;
                        } else {
                            outRect.left = spacing / 2;
                        }
                        // The position equal to one less than state.getItemCount() gets no offset on its
                        // trailing side.
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.right = 0;
                        } else {
                            outRect.right = spacing / 2;
                        }
                    } else {
                        // A reversed horizontal layout puts position 0 at the right, so the zero
                        // offsets move to its right side and to the last item's left side.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.right = 0;
                        } else {
                            outRect.right = spacing / 2;
                        }
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.left = 0;
                        } else {
                            outRect.left = spacing / 2;
                        }
                    }
                } else if (opt.getOrientation() == RecyclerView.VERTICAL) {
                    // The vertical case mirrors the horizontal one using top and bottom. A
                    // one-item list gets 0 on both sides because position 0 is also the last
                    // position.
                    if (!opt.getReverseLayout()) {
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = 0;
                        } else {
                            outRect.top = spacing / 2;
                        }
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.bottom = 0;
                        } else {
                            outRect.bottom = spacing / 2;
                        }
                    } else {
                        // A reversed vertical layout puts position 0 at the bottom, so its bottom
                        // offset is 0, and the last item's top offset is 0.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.bottom = 0;
                        } else {
                            outRect.bottom = spacing / 2;
                        }
                        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                            outRect.top = 0;
                        } else {
                            outRect.top = spacing / 2;
                        }
                    }
                }
            }
        }
    }
}
