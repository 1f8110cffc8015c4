package com.telvazo.android.presentation.home.view;

import app.support.FilterChipItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Tiebreaker comparator: if the previous comparator sees two items as equal, orders them
 * by ascending {@code spanCount}.
 */
public final class ItemIndexComparator<T> implements Comparator<T> {

    /** The previous comparator in the chain. */
    public final Comparator<T> comparator;

    /**
     * The constructor accepts only ItemSelectionComparator, which fixes the sticker rule as the
     * first key.
     */
    public ItemIndexComparator(ItemSelectionComparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(T a, T b) {
        // spanCount is consulted only when both chips have the sticker or neither does, ascending:
        // span 1 sorts before span 2.
        int previousResult = comparator.compare(a, b);
        // If the previous comparator considered them equal, fall back to span-count order.
        return previousResult != 0
                ? previousResult
                : ComparisonsKt.compareValues(
                        Integer.valueOf(((FilterChipItem) a).spanCount),
                        Integer.valueOf(((FilterChipItem) b).spanCount));
    }
}
