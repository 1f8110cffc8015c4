/*
 * Builds start and end rectangles from an anchor view state, falling back to the layout manager's
 * padding, and hands out start and end layouter builders.
 */
package app.support;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipsAnchorRectProvider implements LayoutAnchorProvider {
    public RecyclerView.LayoutManager layoutManager;

    public ChipsAnchorRectProvider(ChipsLayoutManager chipsLayoutManager) {
        this.layoutManager = chipsLayoutManager;
    }

    @Override
    public final Rect getStartRect(AnchorViewState anchorViewState) {
        Rect rect = anchorViewState.b;
        // Keeps the anchor's left and right, uses its top as the bottom and sets top to 0; every
        // edge is 0 when b is null.
        return new Rect(rect == null ? 0 : rect.left, 0, rect == null ? 0 : rect.right, rect == null ? 0 : rect.top);
    }

    @Override
    public final Rect getEndRect(AnchorViewState anchorViewState) {
        Rect rect = anchorViewState.b;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // If b is null, top is paddingTop and the sides are the paddings only when a is 0, so a
        // must then be non-null. Otherwise b gives left, top and right. Bottom is 0 either way.
        return new Rect(rect == null ? anchorViewState.a.intValue() == 0 ? layoutManager.getPaddingLeft() : 0 : rect.left, rect == null ? layoutManager.getPaddingTop() : rect.top, rect == null ? anchorViewState.a.intValue() == 0 ? layoutManager.getPaddingRight() : 0 : rect.right, 0);
    }

    @Override
    public final Layouter.Builder getStartState() {
        return new StartLayouter.Builder();
    }

    @Override
    public final Layouter.Builder getEndState() {
        return new EndLayouter.Builder();
    }
}
