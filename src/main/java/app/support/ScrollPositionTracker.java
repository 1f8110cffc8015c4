/*
 * Records the adapter positions of the first and last laid-out views in two sorted sets, so the
 * farthest last position can be read back. recordPositions adds one pair per pass while enabled,
 * and pruneBefore drops records from a given position onward. Each set is trimmed near its limit
 * by dropping its smallest entry first.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class ScrollPositionTracker implements LayoutRecorder {

  public RecyclerView.LayoutManager layoutManager;
  public NavigableSet<Integer> firstPositions;
  public NavigableSet<Integer> lastPositions;
  public int limit;
  public boolean enabled;

  public ScrollPositionTracker(RecyclerView.LayoutManager layoutManager) {
    super();
    this.firstPositions = new TreeSet();
    this.lastPositions = new TreeSet();
    this.limit = 1000;
    this.layoutManager = layoutManager;
    this.enabled = true;
  }

  public final Integer lastPosition() {
    // Null when nothing is recorded; otherwise the highest last position.
    return this.lastPositions.isEmpty() ? null : this.lastPositions.last();
  }

  /**
   * Example: firsts {0,5,10}, lasts {4,9,14}, position 7: firsts at or above 7 go, leaving {0,5};
   * the nearest lower first is 5, so lasts at or above 5 go, leaving {4}.
   */
  public final void pruneBefore(int position) {
    Integer next;
    // Nothing to prune when no last position is recorded.
    if (this.lastPositions.isEmpty()) {
      return;
    }

    Iterator iterator = this.firstPositions.tailSet(Integer.valueOf(position), true).iterator();

    while (iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
    Integer firstLowerPos = this.firstPositions.lower(position);
    // With no lower first position, the lasts are cut from the position itself.
    if (firstLowerPos != null) next = firstLowerPos.intValue();
    else next = position;
    Iterator nextIterator = this.lastPositions.tailSet(next, true).iterator();
    while (nextIterator.hasNext()) {
      nextIterator.next();
      nextIterator.remove();
    }
  }

  public final void recordPositions(LinkedList views) {
    // Skips when disabled or when there are no views; each element is a Pair2 whose second value
    // is the View.
    if (!this.enabled || views.isEmpty()) {
      return;
    }
    Pair2 firstPair = (Pair2) views.get(0);
    Pair2 headView = firstPair;
    Pair2 lastPair = (Pair2) views.get(views.size() - 1);
    int headPosition = this.layoutManager.getPosition((View) headView.second);
    int tailPosition = this.layoutManager.getPosition((View) lastPair.second);

    // Trimming runs before the add, so with the default limit of 1000 a set settles at 1001
    // entries.
    if (this.firstPositions.size() > this.limit) {
      NavigableSet firstList = this.firstPositions;
      Integer farthestPos = (Integer) firstList.first();
      firstList.remove(farthestPos);
    }

    if (this.lastPositions.size() > this.limit) {
      NavigableSet lastList = this.lastPositions;
      Integer farthestPos = (Integer) lastList.first();
      lastList.remove(farthestPos);
    }

    // Sets ignore duplicates, so laying out the same range again adds nothing.
    this.firstPositions.add(Integer.valueOf(headPosition));
    this.lastPositions.add(Integer.valueOf(tailPosition));
  }
}
