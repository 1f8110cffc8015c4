/*
 * Sorts GiftHistoryChip objects from highest to lowest chipId by passing the arguments to
 * compareValues in swapped order.
 */
package app.support;

import java.util.Comparator;

public final class GiftChipIdDescendingComparator<T> implements Comparator {
    // Descending by chip id.
    @Override
    public int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((GiftHistoryChip) t2).chipId, ((GiftHistoryChip) t1).chipId);
    }
}
