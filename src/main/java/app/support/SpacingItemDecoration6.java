package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration6 extends RecyclerView.ItemDecoration {

    public final int leftSpacing;
    public final int rightSpacing;

    public SpacingItemDecoration6(int leftSpacing,int rightSpacing) {
        this.leftSpacing = leftSpacing;
        this.rightSpacing = rightSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ParameterValidators.require((Object)outRect, "outRect");
        ParameterValidators.require((Object)view, "view");
        ParameterValidators.require((Object)parent, "parent");
        ParameterValidators.require((Object)state, "state");

        // With leftSpacing 16, rightSpacing 8 and 5 items, item 0 gets left 16 and right 8. Items
        // 1 to 3 get right 8, and item 4 gets right 16.
        int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = this.leftSpacing;
                outRect.right = this.rightSpacing;
            } else {
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With no adapter, no item counts as last. A single item takes the position 0
                // branch.
                boolean isLastChild = adapter != null && position == adapter.getItemCount() - 1;
                if (isLastChild)
                  outRect.right = this.leftSpacing;
                else
                    outRect.right = this.rightSpacing;
            }
        }

}
