/*
 * Supplies a pair of layout helpers over one ChipsLayoutManager: first gives a
 * DisappearingViewHelper and second a LayoutManagerViewGroup, each call creating a new object
 * around the same manager.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class LayoutStrategyFactory implements PairProvider {
    public RecyclerView.LayoutManager layoutManager;

    public LayoutStrategyFactory(ChipsLayoutManager chipsLayoutManager) {
        this.layoutManager = chipsLayoutManager;
    }

    @Override
    public final LayoutHolder first() {
        return new DisappearingViewHelper(this.layoutManager);
    }

    @Override
    public final LayoutHolder second() {
        return new LayoutManagerViewGroup(this.layoutManager);
    }
}
