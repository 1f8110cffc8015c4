/*
 * Contract for list change notifications: inserted, removed and changed position ranges, the last
 * with a payload object, plus single item moves.
 */
package app.support;

public interface GiftListCallbacks {
    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);

    void onItemMoved(int fromPosition, int toPosition);

    void onItemRangeChanged(int positionStart, int itemCount, Object payload);
}
