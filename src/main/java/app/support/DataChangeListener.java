/*
 * Receives change notifications about an ItemListAdapter group: invalidation of the whole set,
 * plus inserts, removals, moves and payload-carrying changes for one position or a range, each
 * naming the group.
 */
package app.support;

public interface DataChangeListener
{
    void onDataSetInvalidated();
    
    void onItemChangedWithPayload(final ItemListAdapter group, final int position, final Object payload);
    
    void onItemInserted(final ItemListAdapter group, final int position);
    
    void onItemRangeChangedWithPayload(final ItemListAdapter group, final int positionStart, final int itemCount, final Object payload);
    
    void onItemRangeInserted(final ItemListAdapter group, final int positionStart, final int itemCount);
    
    /**
     * Only a start position and count are passed; no destination position is given.
     */
    void onItemRangeMoved(final ItemListAdapter group, final int positionStart, final int itemCount);
    
    void onItemRangeRemoved(final ItemListAdapter group, final int positionStart, final int itemCount);
}
