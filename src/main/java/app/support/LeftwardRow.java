/*
 * Places items in rows that fill from the right border toward the left, with cursorX marking the
 * left edge of the space already used in the current row. appendItem and createRowRect move the
 * cursor left by one item width at a time, and start a new row at the right border when an item
 * would cross the left border. A new row's bottom is set to the previous row's top, so rows stack
 * upward, and alignRowItems slides a finished row left until it meets the left border.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import java.util.Iterator;

public final class LeftwardRow extends Bounds {

    public static final class Builder extends Bounds.Builder {
        @Override // app.support.Bounds.Builder
        public final Bounds build() {
            return new LeftwardRow(this);
        }
    }

    public LeftwardRow(Builder builder) {
        super(builder);
    }

    @Override // app.support.Bounds
    public final void alignRowItems() {
        // Example: a left border of 0 and a cursor at 40 give a shift of 40, so an item spanning
        // 40..100 moves to 0..60.
        int shift = cursorX - getLeftBorder();
        // maxRight is rebuilt from the shifted rects, while rowTop and rowBottom can only widen to
        // cover them.
        maxRight = 0;
        Iterator iterator = rowItems.iterator();
        while (iterator.hasNext()) {
            Rect rect = (Rect) ((Pair2) iterator.next()).first;
            rect.left -= shift;
            rect.right -= shift;
            maxRight = Math.max(rect.right, maxRight);
            rowTop = Math.min(rowTop, rect.top);
            rowBottom = Math.max(rowBottom, rect.bottom);
        }
    }

    @Override // app.support.Bounds
    public final void appendItem(View view) {
        // A row still empty (cursor at the right border) never wraps, even for an item wider than
        // the row. A row that already holds items wraps when this item would pass the left border.
        if (cursorX != getRightBorder() && cursorX - itemWidth < getLeftBorder()) {
            cursorX = getRightBorder();
            rowBottom = rowTop;
        } else {
            // If the item fits, the cursor follows the view's actual decorated left edge rather
            // than a computed one.
            cursorX = layoutManager.getDecoratedLeft(view);
        }
        rowTop = Math.min(rowTop, layoutManager.getDecoratedTop(view));
    }

    @Override // app.support.Bounds
    public final Rect createRowRect() {
        // Example: cursor at 300, an item 100 wide and 50 high, and rowBottom 200 give Rect(200,
        // 150, 300, 200), which leaves the cursor at 200.
        int left = cursorX - itemWidth;
        int bottom = rowBottom;
        Rect rect = new Rect(left, bottom - itemHeight, cursorX, bottom);
        cursorX = rect.left;
        return rect;
    }

    @Override // app.support.Bounds
    public final int getRowBottom() {
        return rowBottom;
    }

    @Override // app.support.Bounds
    public final int getRowTop() {
        return rowTop;
    }

    @Override // app.support.Bounds
    public final int getRowWidth() {
        // Measured from the right border back to the cursor, this is the width the row has used so
        // far.
        return getRightBorder() - cursorX;
    }

    @Override // app.support.Bounds
    public final boolean isItemBeyondRow(View view) {
        int decoratedBottom = layoutManager.getDecoratedBottom(view);
        int decoratedRight = layoutManager.getDecoratedRight(view);
        // Returns true only when the view lies wholly above the row (its bottom at or above
        // rowTop) and its right edge is past the cursor.
        if (this.rowTop < decoratedBottom || decoratedRight <= this.cursorX) {
            return false;
        }
        return true;
    }

    @Override // app.support.Bounds
    public final boolean isLeftward() {
        return true;
    }

    @Override // app.support.Bounds
    public final void resetRow() {
        // The cursor returns to the right border and the row's height collapses to zero at rowTop.
        cursorX = getRightBorder();
        rowBottom = rowTop;
    }
}
