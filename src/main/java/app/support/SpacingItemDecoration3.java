package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that puts half the spacing on each side of an item that faces another item. For
 * each child it finds whether the child is first or last in the list, or, in a grid, first or last
 * in its row and in the first or last row. It turns those flags into four side flags, swaps them
 * for reversed or right-to-left layouts, and sets each flagged side of the rect. The fields hold
 * the flags of the item measured last and are overwritten on every call.
 */
public class SpacingItemDecoration3 extends RecyclerView.ItemDecoration {
    public boolean firstInRow;
    public boolean firstItem;
    public boolean firstRowFirst;
    public boolean horizontal;
    public boolean isGrid;
    public boolean lastInRow;
    public boolean lastItem;
    public boolean lastRowLast;
    public int spacing;
    public boolean vertical;

    public SpacingItemDecoration3(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State xVar) {
        int i;
        boolean z;
        boolean z2;
        // Cleared first, so a child with no adapter position gets no offsets.
        rect.setEmpty();
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition != -1) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Needs an adapter and a layout manager to be set. itemCount feeds the last-item test.
            int itemCount = recyclerView.getAdapter().getItemCount();
            this.firstItem = childAdapterPosition == 0;
            this.lastItem = childAdapterPosition == itemCount - 1;
            this.horizontal = layoutManager.canScrollHorizontally();
            this.vertical = layoutManager.canScrollVertically();
            this.isGrid = layoutManager instanceof GridLayoutManager;
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager2 = (GridLayoutManager) layoutManager;
                GridLayoutManager.b bVar = gridLayoutManager2.g;
                // d is this item's span size and c its span index in a row of i2 spans. With 3
                // spans, an item of size 1 at index 2 has c + d = 3, so it is last in its row.
                int d = bVar.d(childAdapterPosition);
                int i2 = gridLayoutManager2.b;
                int c = bVar.c(childAdapterPosition, i2);
                this.firstInRow = c == 0;
                this.lastInRow = c + d == i2;
                // In the first row when the spans up to this item fit in one row.
                int i3 = 0;
                z = true;
                // With 3 spans and every size 1, positions 0 to 2 sum to at most 3 and count as
                // first row. Position 3 sums to 4 and does not.
                for (int i4 = 0; i4 <= childAdapterPosition; i4++) {
                    i3 += bVar.d(i4);
                    if (i3 > i2) {
                        z = false;
                        break;
                    }
                }
                this.firstRowFirst = z;
                // In the last row when the spans from this item to the end fit in one row.
                z2 = false;
                // Every item is tested for the last row, including items in the first row.
                {
                    int i5 = itemCount - 1;
                    int i6 = 0;
                    // With 7 items of size 1 and 3 spans, summing back from position 6 passes 3 at
                    // position 3. So only positions 4 to 6 count as last row.
                    while (true) {
                        if (i5 < childAdapterPosition) {
                            z2 = true;
                            break;
                        }
                        i6 += bVar.d(i5);
                        if (i6 > i2) {
                            break;
                        }
                        i5--;
                    }
                }
                this.lastRowLast = z2;
            }
            boolean z3 = true;
            // z4, z5, z6 and z7 flag a gap on the start, end, top and bottom sides before any
            // flipping. In a vertical grid, the start gap depends on the item's place in its row
            // and the top gap on the first row; in a horizontal grid these roles cross over. In a
            // plain list, only the scrolling axis gets gaps, at every item except the first and
            // last.
            boolean z4 = this.isGrid ? (this.horizontal && !this.firstRowFirst) || (this.vertical && !this.firstInRow) : this.horizontal && !this.firstItem;
            boolean z5 = this.isGrid ? (this.horizontal && !this.lastRowLast) || (this.vertical && !this.lastInRow) : this.horizontal && !this.lastItem;
            boolean z6 = this.isGrid ? (this.horizontal && !this.firstInRow) || (this.vertical && !this.firstRowFirst) : this.vertical && !this.firstItem;
            boolean z7 = this.isGrid ? (this.horizontal && !this.lastInRow) || (this.vertical && !this.lastRowLast) : this.vertical && !this.lastItem;
            boolean z8 = this.horizontal;
            // Only a LinearLayoutManager, GridLayoutManager included, can report reverse layout.
            // Any other manager counts as not reversed.
            boolean z9 = (layoutManager instanceof LinearLayoutManager) && ((LinearLayoutManager) layoutManager).getReverseLayout();
            // Layout direction 1 is right-to-left.
            if (layoutManager.getLayoutDirection() != 1) {
                z3 = false;
            }
            // Flips for a reversed layout, or for a horizontal right-to-left layout that is not
            // reversed; the two together cancel out. In the flipped horizontal case nothing is
            // swapped, so z4 lands on the right and the start gap mirrors.
            if ((z8 && z3) ? !z9 : z9) {
                // For a vertical list, top and bottom swap. The z4/z5 swap here cancels the
                // mirroring of the final assignment, so left and right stay as they are.
                if (!this.horizontal) {
                    boolean z10 = z6;
                    z6 = z7;
                    z7 = z10;
                    boolean z11 = z4;
                    z4 = z5;
                    z5 = z11;
                }
            } else {
                // Unflipped case: the start flag moves into z5 so that it ends up on the left.
                boolean z12 = z5;
                z5 = z4;
                z4 = z12;
            }
            // Each of two neighbours adds half. Spacing 15 gives 7 on each facing side, so the gap
            // is 14.
            int i7 = this.spacing / 2;
            rect.right = z4 ? i7 : 0;
            rect.left = z5 ? i7 : 0;
            rect.top = z6 ? i7 : 0;
            if (z7) {
                i = i7;
            } else {
                i = 0;
            }
            rect.bottom = i;
        }
    }
}
