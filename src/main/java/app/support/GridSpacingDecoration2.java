/*
 * Spaces the cells of a three-column RecyclerView grid by setting each item's offsets from its
 * column and row, both derived from the child's adapter position.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    public final int spacing;

    public final int spanCount = 3;
    /**
     * The only constructor sets this to false, so items take the branch that puts no padding on
     * the grid's left, right or top edge.
     */
    public final boolean includeEdge;

    public GridSpacingDecoration2(int i) {
        this.spacing = i;
        this.includeEdge = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int index = recyclerView.getChildAdapterPosition(view);
        int i = this.spanCount;
        int i2 = index % i;
        // getChildAdapterPosition returns -1 for a view with no adapter position. Since -1 % 3 is -1, such a view
        // gets no offsets.
        if (i2 >= 0) {
            if (this.includeEdge) {
                rect.left = this.spacing - ((i2 * this.spacing) / i);
                rect.right = ((i2 + 1) * this.spacing) / i;
                if (index < i) {
                    rect.top = this.spacing / 2;
                }
                rect.bottom = this.spacing / 2;
                return;
            }
            // Left and right shares split each gap so neighbours sum to spacing: with spacing 30,
            // column 0 gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0.
            rect.left = (i2 * this.spacing) / i;
            rect.right = this.spacing - (((i2 + 1) * this.spacing) / i);
            // Rows after the first get half the spacing on top, which with every item's
            // half-spacing bottom makes the full gap between rows; an odd spacing loses one pixel
            // to integer division.
            if (index >= i) {
                rect.top = this.spacing / 2;
            }
            rect.bottom = this.spacing / 2;
        }
    }
}
