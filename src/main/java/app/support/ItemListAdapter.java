/*
 * List-like source of GroupItem entries with index lookup and change-listener registration.
 */
package app.support;

public interface ItemListAdapter {

    GroupItem getItem(int index);

    int size();

    void registerObserver(DataChangeListener listener);

    void unregisterObserver(DataChangeListener listener);

    int indexOf(GroupItem groupItem);

}
