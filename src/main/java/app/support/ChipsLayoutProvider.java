/*
 * Gives two LayoutHolder views of the same chips layout manager, a LayoutManagerWrapper from first
 * and a LayoutManagerAdder from second, making a new object on each call.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class ChipsLayoutProvider implements PairProvider {
    public RecyclerView.LayoutManager layoutManager;

    public ChipsLayoutProvider(ChipsLayoutManager chipsLayoutManager) {
        this.layoutManager = chipsLayoutManager;
    }

    @Override
    public final LayoutHolder first() {
        return new LayoutManagerWrapper(this.layoutManager);
    }

    @Override
    public final LayoutHolder second() {
        return new LayoutManagerAdder(this.layoutManager);
    }
}
