/*
 * RecyclerView decoration that insets each item by the same spacing value on all four sides.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration5 extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration5(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Offsets add up between neighbors: with spacing 8, two adjacent items end up 16 apart,
        // while each list edge gets 8.
        outRect.set(spacing, spacing,spacing,spacing);
    }

}
