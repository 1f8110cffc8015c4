/*
 * RecyclerView decoration that gives every item the same inset on all four sides.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration4 extends RecyclerView.ItemDecoration {
    /**
     * Inset in pixels, because item offsets are measured in pixels.
     */
    public final int spacing;

    public SpacingItemDecoration4(final int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Each of these Kotlin checks throws at once on a null argument.
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final int spacing = this.spacing;
        // Neighbouring items each add their own inset, so the gap between two items is twice the
        // spacing while the list edges get it once. For example, a spacing of 8 gives 16 between
        // items and 8 at the edges.
        outRect.set(
                spacing,
                spacing,
                spacing,
                spacing);
    }
}
