/*
 * Item decoration that spreads a fixed spacing across a three-column grid. Horizontal gaps between
 * neighbours always add up to one full spacing, and rows after the first get that spacing on top.
 * Each item also gets the spacing on its bottom.
 */
package app.support;

import app.support.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final boolean reverse;

    public final int spacing;

    public final int spanCount;

    public GridSpacingDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
        this.reverse = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The adapter position decides both the column and whether the item is in the first row.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // With three spans, positions 0, 3 and 6 fall in column 0, positions 1 and 4 in column 1,
        // and so on.
        int column = childAdapterPosition % spanCount;
        if (this.reverse) {
            int spacing = this.spacing;
            outRect.left = spacing - ((column * spacing) / spanCount);
            outRect.right = ((column + 1) * spacing) / spanCount;
            if (childAdapterPosition < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
            return;
        }
        int spacing = this.spacing;
        // With spacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0. Each gap between neighbours totals 30, and the outer edges get no inset.
        outRect.left = (column * spacing) / spanCount;
        outRect.right = spacing - (((column + 1) * spacing) / spanCount);
        // Positions 0 to 2 form the first row and get no top spacing. Every later row gets the
        // full spacing above it.
        if (childAdapterPosition >= spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
