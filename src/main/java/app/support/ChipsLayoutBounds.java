/*
 * Gives a ChipsLayoutManager the bounds to lay chips within: across, from the left padding to the
 * width less the right padding; down, the full height; with an origin of 0.
 */
package app.support;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public final class ChipsLayoutBounds extends ChipsAnchorHelper3 {
    public ChipsLayoutBounds(ChipsLayoutManager manager) {
        super(manager);
    }

    @Override
    public final int getHeightLimit() {
        return this.layoutManager.getHeight();
    }

    @Override
    public final int getOriginBound() {
        return 0;
    }

    @Override
    public final int getStartBound() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public final int getWidthLimit() {
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
    }
}
