/*
 * Layout cursor for a horizontal row that fills from the right bound toward the left. nextRect
 * hands out the rect just left of the cursor. reset starts a new row at the lowest bottom reached
 * so far. flush records the placed views' positions in the tracker.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

public final class RowLayoutState extends Bounds {
  /**
   * Set on the first flush that has views, so pruneBefore runs only for the first batch.
   */
  public boolean anchorSet;

  public RowLayoutState(RowLayoutStateBuilder builder) {
    super(builder);
  }

  @Override
  public final Rect nextRect() {
    // The new rect ends at the current left edge and the cursor moves to its left side. With left
    // 300, width 100, top 0 and height 50, the rect is Rect(200,0,300,50) and left becomes 200.
    Rect res = new Rect(left - width, top, left, top + height);
    left = res.left;
    bottom = Math.max(bottom, res.bottom);
    return res;
  }

  @Override
  public final boolean canPlace(View view) {
    // A view fits when its top is at or below the current bottom and its right edge extends past
    // the cursor.
    return bottom <= layoutManager.getDecoratedTop(view)
        && layoutManager.getDecoratedRight(view) > left;
  }

  @Override
  public final void reset() {
    left = getRight();
    // The next row starts where the tallest view placed so far ends.
    top = bottom;
  }

  @Override
  public final void addView(View view) {
    top = layoutManager.getDecoratedTop(view);
    left = layoutManager.getDecoratedLeft(view);
    // bottom only grows, so it tracks the lowest edge of any view added.
    bottom = Math.max(bottom, layoutManager.getDecoratedBottom(view));
  }

  @Override
  public final void flush() {
    if (!views.isEmpty()) {
      if (!anchorSet) {
        anchorSet = true;
        ((DefaultPlacementTracker) tracker)
            .pruneBefore(layoutManager.getPosition((View) ((PlacedView) views.get(0)).view));
      }
      ((DefaultPlacementTracker) tracker).recordPositions(views);
    }
  }

  @Override
  public final int getTop() {
    return top;
  }

  @Override
  public final int getBottom() {
    return bottom;
  }

  @Override
  public final int getRemainingWidth() {
    // This is the distance from the cursor to the right bound, so it grows as views are placed
    // leftward.
    return getRight() - left;
  }

  @Override
  public final boolean isVertical() {
    return false;
  }

  /** Builder for RowLayoutState. */
  public static final class RowLayoutStateBuilder extends Bounds.Builder {
    @Override
    public final Bounds build() {
      return new RowLayoutState(this);
    }
  }
}
