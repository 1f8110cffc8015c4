/*
 * Lays out views in columns, filling each one top to bottom before moving right. It uses the
 * shared viewLeft, viewTop and viewRight fields of Bounds. createViewRect and trackView grow the
 * column downward. isInNextColumn and startNextColumn decide when to begin a new column.
 * onRowFilled reports positions to the scroll tracker.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

public final class GridLayoutRow extends Bounds {
   /**
    * Makes sure the first laid-out position is reported only once per instance.
    */
   public boolean positionReported;

   public GridLayoutRow(Factory factory) {
      super(factory);
   }

   @Override
   public final int getEndEdge() {
      return this.viewRight;
   }

   @Override
   public final int getFilledLength() {
      // Height used so far in the current column. With top border 0 and two 50-pixel children
      // stacked, viewTop is 100, so this returns 100.
      return this.viewTop - this.getTopBorder();
   }

   @Override
   public final int getStartEdge() {
      return this.viewLeft;
   }

   @Override
   public final boolean isInNextColumn(View view) {
      int left = layoutManager.getDecoratedLeft(view);
      int top = layoutManager.getDecoratedTop(view);
      // A view starts a new column when its left edge is at or past the current right edge and its
      // top is above the current fill line.
      return this.viewRight <= left && top < this.viewTop;
   }

   @Override
   public final boolean isReversed() {
      return false;
   }

   @Override
   public final void startNextColumn() {
      // The new column begins at the old column's right edge, at the top border.
      this.viewLeft = this.viewRight;
      this.viewTop = this.getTopBorder();
   }

   @Override
   public final void trackView(View view) {
      // Rebuilds state from a view already on screen: the fill line moves to its bottom and the
      // right edge widens if the view is wider.
      this.viewTop = layoutManager.getDecoratedBottom(view);
      this.viewLeft = layoutManager.getDecoratedLeft(view);
      int right = this.viewRight;
      this.viewRight = Math.max(right, layoutManager.getDecoratedRight(view));
   }

   @Override
   public final void onRowFilled() {
      // Nothing is reported for an empty row. Otherwise the first view's adapter position is sent
      // once, before each row is reported.
      if (!this.rowViews.isEmpty()) {
         if (!this.positionReported) {
            this.positionReported = true;
            PositionTracker tracker = this.positionTracker;
            int position = layoutManager.getPosition((View) ((ItemPair) this.rowViews.get(0)).second);
            ((ScrollPositionTracker) tracker).onFirstPosition(position);
         }

         ((ScrollPositionTracker) this.positionTracker).onRowLaidOut(this.rowViews);
      }
   }

   // The next view goes below the previous one; the column grows to its widest view.
   @Override
   public final Rect createViewRect() {
      Rect rect = new Rect(this.viewLeft, this.viewTop, this.viewLeft + this.childWidth, this.viewTop + this.childHeight);
      this.viewTop = this.viewBottom = rect.bottom;
      int right = this.viewRight;
      this.viewRight = Math.max(right, rect.right);
      return rect;
   }

   public static final class Factory extends Bounds.Builder {
      @Override
      public final Bounds create() {
         // Every create() call returns a new row bound to this builder.
         return new GridLayoutRow(this);
      }
   }
}
