/*
 * Supplies the pieces a ChipsLayoutManager needs to lay out rows: anchor providers, layout
 * strategies, row creators, spec factories and top and bottom limits. Every measurement is read
 * from the wrapped layout manager, so results follow its current height, padding and decorated
 * child bounds. The direction-dependent parts are built fresh on each createLayoutStrategy call
 * from a strategy picked by the manager's layout direction.
 */
package app.support;

import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipsAnchorHelper2 implements LayoutStateFactory {
    public ChipsLayoutManager layoutManager;

    public ChipsAnchorHelper2(ChipsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public AnchorViewStateProvider createRowStrategy() {
        return new ChipsAnchorHelper(this.layoutManager, this.layoutManager.a);
    }

    @Override
    public int getAnchorTop() {
        // The cast requires the manager's field a to be a ChipsAnchorHelper3, or it throws
        // ClassCastException.
        return this.getDecoratedTop(((ChipsAnchorHelper3)this.layoutManager.a).topView);
    }

    @Override
    public int getAnchorViewTop(AnchorViewState state) {
        return state.b.top;
    }

    @Override
    public int getAnchorBottom() {
        return this.getDecoratedBottom(((ChipsAnchorHelper3)this.layoutManager.a).bottomView);
    }

    @Override
    public LayoutStrategy createLayoutStrategy(AnchorPair anchorPair, PairProvider pairProvider) {
        boolean rightToLeft;
        // Direction 1 is View.LAYOUT_DIRECTION_RTL, and every other value falls back to
        // left-to-right.
        if (this.layoutManager.getLayoutDirection() == 1) {
            rightToLeft = true;
        } else {
            rightToLeft = false;
        }

        DirectionStrategy strategy;
        if (rightToLeft) {
            strategy = new RtlDirectionStrategy();
        } else {
            strategy = new LtrDirectionStrategy();
        }

        ChipsLayoutManager manager = this.layoutManager;
        ChipsLayoutManager placementManager;
        // The row layouter, gravity resolver and criteria factory all come from the same strategy,
        // so they agree on direction.
        return new LayoutStrategy(manager, strategy.createRowLayouter(manager),
                new ChildPlacement((placementManager = this.layoutManager).o, placementManager.g, strategy.createGravityResolver()),
                anchorPair, pairProvider, new SparseMapHolder(),
                strategy.createCriteriaFactory().create(this.layoutManager.j));
    }

    @Override
    public RowCreator createRowCreator() {
        ChipsLayoutManager manager = this.layoutManager;
        return new com.beloo.widget.chipslayoutmanager.c(manager, manager.x, manager);
    }

    @Override
    public AnchorPair createSpecFactory() {
        // Height mode 0 is MeasureSpec.UNSPECIFIED, so only an unspecified mode with zero height
        // gets the default factory; any real height or mode gets the bounded one.
        return (AnchorPair)(this.getHeightMode() == 0 && this.getLayoutHeight() == 0 ? new DefaultSpecFactory() : new BoundedSpecFactory());
    }

    @Override
    public int getDecoratedBottom(View view) {
        return this.layoutManager.getDecoratedBottom(view);
    }

    @Override
    public int getEndLimit() {
        // Example: a height of 800 with bottom padding 16 gives an end limit of 784.
        return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getStartLimit() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public ItemListener createCellStrategy() {
        return new ChipsLayoutBounds(this.layoutManager);
    }

    @Override
    public int getDecoratedTop(View view) {
        return this.layoutManager.getDecoratedTop(view);
    }

    public int getLayoutHeight() {
        return this.layoutManager.getHeight();
    }

    public int getHeightMode() {
        return this.layoutManager.getHeightMode();
    }
}
