/*
 * Sets horizontal RecyclerView item offsets from the adapter position. The first item gets
 * edgeSpacing on the left, the last item gets edgeSpacing on the right, and every other right side
 * gets itemSpacing; top and bottom are never set here.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int edgeSpacing;
    public final int itemSpacing;

    public EdgeSpacingItemDecoration(int edgeSpacing,int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ParameterValidators.require((Object)outRect, "outRect");
        ParameterValidators.require((Object)view, "view");
        ParameterValidators.require((Object)parent, "parent");
        ParameterValidators.require((Object)state, "state");

        // With edgeSpacing 16, itemSpacing 8 and 5 items, item 0 gets left 16 and right 8. Items
        // 1 to 3 get right 8, and item 4 gets right 16.
        int position = parent.getChildAdapterPosition(view);
            // Position 0 is checked first, so a single item gets edgeSpacing on the left but only
            // itemSpacing on the right.
            if (position == 0) {
                outRect.left = this.edgeSpacing;
                outRect.right = this.itemSpacing;
            } else {
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Without an adapter no item counts as last, so every item after the first gets
                // itemSpacing.
                boolean isLastChild = adapter != null && position == adapter.getItemCount() - 1;
                if (isLastChild)
                  outRect.right = this.edgeSpacing;
                else
                    outRect.right = this.itemSpacing;
            }
        }

}
