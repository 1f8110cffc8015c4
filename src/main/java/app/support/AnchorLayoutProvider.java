/*
 * Computes the start and end rectangles a ChipsLayoutManager layout pass begins from, based on the
 * anchor view state. It also hands out the bounds builders for each direction. The start side uses
 * the anchor's right edge as its left, and the end side uses it as its right. When the anchor has
 * no rect, the end side falls back to the manager's padding.
 */
package app.support;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class AnchorLayoutProvider implements LayoutAnchorProvider {
    public RecyclerView.LayoutManager layoutManager;

    public AnchorLayoutProvider(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final Rect getStartRect(AnchorViewState anchorViewState) {
        Rect anchorRect = anchorViewState.b;
        // With no rect in field b, the start rect is all zeros. Otherwise an anchor of (10, 20,
        // 50, 60) yields (50, 20, 0, 60).
        int left = anchorRect == null ? 0 : anchorRect.right;
        int top = anchorRect == null ? 0 : anchorRect.top;
        int bottom = anchorRect == null ? 0 : anchorRect.bottom;
        return new Rect(left, top, 0, bottom);
    }

    @Override
    public final Rect getEndRect(AnchorViewState anchorViewState) {
        Rect anchorRect = anchorViewState.b;
        int top;
        if (anchorRect == null) {
            // Padding is used only when field a holds 0. Any other value leaves top (and, below,
            // bottom) at 0.
            top = anchorViewState.a.intValue() == 0 ? this.layoutManager.getPaddingTop() : 0;
        } else {
            top = anchorRect.top;
        }
        // Without a rect, the right edge is always the right padding, whatever field a holds.
        int right = anchorRect == null ? this.layoutManager.getPaddingRight() : anchorRect.right;
        int bottom;
        if (anchorRect == null) {
            bottom = anchorViewState.a.intValue() == 0 ? this.layoutManager.getPaddingBottom() : 0;
        } else {
            bottom = anchorRect.bottom;
        }
        // Left is always 0. An anchor of (10, 20, 50, 60) yields (0, 20, 50, 60).
        return new Rect(0, top, right, bottom);
    }

    @Override
    public final BoundsBuilder getStartState() {
        // A new builder is returned on every call, so callers never share builder state.
        return new RowLayoutState.RowLayoutStateBuilder();
    }

    @Override
    public final BoundsBuilder getEndState() {
        return new ColumnLayoutState.ColumnLayoutStateBuilder();
    }
}
