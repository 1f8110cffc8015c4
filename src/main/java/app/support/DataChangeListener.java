package app.support;

/**
 * Every callback except onDataSetInvalidated gets the changed adapter as its first argument.
 */
public interface DataChangeListener
{
    void onDataSetInvalidated();
    
    void onItemChangedWithPayload(final ItemListAdapter p0, final int p1, final Object p2);
    
    void onItemInserted(final ItemListAdapter p0, final int p1);
    
    void onItemRangeChangedWithPayload(final ItemListAdapter p0, final int p1, final int p2, final Object p3);
    
    void onItemRangeInserted(final ItemListAdapter p0, final int p1, final int p2);
    
    void onItemRangeMoved(final ItemListAdapter p0, final int p1, final int p2);
    
    void onItemRangeRemoved(final ItemListAdapter p0, final int p1, final int p2);
}
