/*
 * Cursor with a movable position over some array-like value. increment moves any cursor forward
 * one step, for example from 3 to 4.
 */
package app.support;

public abstract class IndexCursor<Array> {
  public abstract Array getArray();

  public abstract int getPosition();

  public abstract void setPosition(int index);

  public static void increment(IndexCursor indexCursor) {
    indexCursor.setPosition(indexCursor.getPosition() + 1);
  }
}
