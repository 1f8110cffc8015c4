/*
 * Receives notices of list ranges inserted, removed or changed, each given as a start position and
 * item count.
 */
package app.support;

public interface RangeChangeListener {
  public abstract void onItemRangeInserted(int positionStart, int itemCount);

  public abstract void onItemRangeRemoved(int positionStart, int itemCount);

  public abstract void onItemRangeChanged(int positionStart, int itemCount);
}
