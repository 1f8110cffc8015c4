/*
 * Finds which of a ChipsLayoutManager's attached children have decorated bounds that overlap a
 * border rectangle, which the subclass supplies through getLeftBorder, getTopBorder,
 * getRightBorder and getBottomBorder. findAnchorViews fills the public fields with the top-,
 * bottom-, left- and right-most such views and their smallest and largest adapter positions, so it
 * must run before those fields are read. helper wraps the same layout manager and drives the child
 * loop.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

public abstract class ChipsAnchorHelper3 implements ItemListener {
    public View topView;
    public View bottomView;
    public View leftView;
    public View rightView;
    /**
     * Smallest and largest adapter position among overlapping children; -1 means none overlapped.
     */
    public Integer minPosition;
    public Integer maxPosition;
    public RecyclerView.LayoutManager layoutManager;
    public ChildViewIterable helper;

    public ChipsAnchorHelper3(ChipsLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
        this.helper = new ChildViewIterable(layoutManager);
    }

    public final void findAnchorViews() {
        // Clears the previous result first, so stale views never survive a call with no children.
        this.topView = null;
        this.bottomView = null;
        this.leftView = null;
        this.rightView = null;
        this.minPosition = -1;
        this.maxPosition = -1;
        if (this.layoutManager.getChildCount() > 0) {
            // All four anchors start at child 0 even if it lies outside the border, so with no
            // overlapping child they stay child 0 while both positions stay -1.
            this.topView = this.layoutManager.getChildAt(0);
            this.bottomView = this.layoutManager.getChildAt(0);
            this.leftView = this.layoutManager.getChildAt(0);
            this.rightView = this.layoutManager.getChildAt(0);
            ChildViewIterable helper = this.helper;
            for (int i = 0; i < helper.layoutManager.getChildCount(); i++) {
                View child = helper.layoutManager.getChildAt(i);
                int position = this.layoutManager.getPosition(child);
                Rect rect = this.getDecoratedRect(child);
                // Children outside the border are ignored for every anchor and for both positions.
                if(!this.intersects(rect)) {
                    continue;
                }

                // Strict comparisons keep the earlier child on ties; two children both at top 40
                // leave topView on the first one met.
                if(this.layoutManager.getDecoratedTop(child) < this.layoutManager.getDecoratedTop(this.topView)) {
                    this.topView = child;
                }

                if(this.layoutManager.getDecoratedBottom(child) > this.layoutManager.getDecoratedBottom(this.bottomView)) {
                    this.bottomView = child;
                }

                if(this.layoutManager.getDecoratedLeft(child) < this.layoutManager.getDecoratedLeft(this.leftView)) {
                    this.leftView = child;
                }

                if(this.layoutManager.getDecoratedRight(child) > this.layoutManager.getDecoratedRight(this.rightView)) {
                    this.rightView = child;
                }

                // Example: overlapping positions 5, 6 and 3 in child order give minPosition 3 and
                // maxPosition 6.
                if(this.minPosition.intValue() == -1 || position < this.minPosition.intValue()) {
                    this.minPosition = position;
                }

                if(this.maxPosition.intValue() == -1 || position > this.maxPosition.intValue()) {
                    this.maxPosition = position;
                }
            }
        }
    }

    public final Rect getDecoratedRect(View view) {
        int decoratedLeft = this.layoutManager.getDecoratedLeft(view);
        int decoratedTop = this.layoutManager.getDecoratedTop(view);
        int decoratedRight = this.layoutManager.getDecoratedRight(view);
        int decoratedBottom = this.layoutManager.getDecoratedBottom(view);
        return new Rect(decoratedLeft, decoratedTop, decoratedRight, decoratedBottom);
    }

    public final boolean intersects(Rect rect) {
        // The argument is copied because Rect.intersect overwrites its receiver with the overlap,
        // so the caller's rect stays unchanged.
        return (new Rect(rect)).intersect(new Rect(this.getLeftBorder(), this.getTopBorder(), this.getRightBorder(), this.getBottomBorder()));
    }

}
