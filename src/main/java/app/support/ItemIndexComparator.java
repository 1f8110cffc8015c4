/*
 * Orders IndexedItem objects by ascending index; passing any other type throws ClassCastException.
 */
package app.support;

import java.util.Comparator;

public final class ItemIndexComparator implements Comparator {
    @Override
    public final int compare(Object b, Object b1) {
        return Integer.compare(((IndexedItemList.IndexedItem) b).index, ((IndexedItemList.IndexedItem) b1).index);
    }
}
