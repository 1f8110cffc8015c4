/*
 * Chooses the anchor for a ChipsLayoutManager from its attached children. The anchor is the child
 * with the lowest adapter position among those that intersect the visible area and have a position
 * other than -1. Its rect top is then set to the smallest decorated top among those same children.
 * updateAnchorBounds widens an anchor's rect to the item listener's left and right borders.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipsAnchorHelper extends AnchorFactoryBase {
    public ChildViewIterable childFinder;

    public ChipsAnchorHelper(ChipsLayoutManager chipsLayoutManager, ItemListener itemListener) {
        super(chipsLayoutManager, itemListener);
        this.childFinder = new ChildViewIterable(chipsLayoutManager);
    }

    @Override
    public AnchorViewState createAnchorState() {
        AnchorViewState anchorViewState = new AnchorViewState();
        ChildViewIterable childViewIterable = this.childFinder;
        // Both minimums start at Integer.MAX_VALUE, so the first qualifying child always replaces
        // them.
        int minTop = Integer.MAX_VALUE;
        int minPosition = Integer.MAX_VALUE;
        int index = 0;
        while (true) {
            boolean hasNext = false;
            // The child count is read again on every pass, so the loop covers indexes 0 to
            // count-1.
            if (index < childViewIterable.layoutManager.getChildCount()) {
                hasNext = true;
            }
            if (!hasNext) {
                break;
            }
            View childAt = childViewIterable.layoutManager.getChildAt(index);
            index++;
            // itemListener is cast to ChipsAnchorHelper2, so any other implementation throws
            // ClassCastException.
            AnchorViewState anchorViewState2 = new AnchorViewState(this.layoutManager.getPosition(childAt), ((ChipsAnchorHelper2) this.itemListener).getDecoratedRect(childAt));
            int position = this.layoutManager.getPosition(childAt);
            int decoratedTop = this.layoutManager.getDecoratedTop(childAt);
            // Only visible views with a valid position can become the anchor.
            if (((ChipsAnchorHelper2) this.itemListener).intersects(new Rect(anchorViewState2.b)) && anchorViewState2.a.intValue() != -1) {
                // Example: children at position 5 with top 40 and position 3 with top 60 give an
                // anchor at position 3 with top 40. The top can therefore come from a different
                // child than the position.
                if (minPosition > position) {
                    anchorViewState = anchorViewState2;
                    minPosition = position;
                }
                if (minTop > decoratedTop) {
                    minTop = decoratedTop;
                }
            }
        }
        // The position and top are written only when the chosen state has a rect.
        if (anchorViewState.b != null) {
            anchorViewState.b.top = minTop;
            anchorViewState.a = minPosition;
        }
        return anchorViewState;
    }

    @Override
    public void updateAnchorBounds(AnchorViewState anchorViewState) {
        // Only left and right change; top and bottom keep their values, and a state without a rect
        // is left as it is.
        if (anchorViewState.b != null) {
            anchorViewState.b.left = this.itemListener.getLeftBorder();
            anchorViewState.b.right = this.itemListener.getRightBorder();
        }
    }
}
