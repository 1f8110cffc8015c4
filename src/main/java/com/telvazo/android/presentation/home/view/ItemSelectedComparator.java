package com.telvazo.android.presentation.home.view;

import app.support.FilterChipItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Last comparator in the chain: on a tie, selected items sort before unselected ones by
 * comparing the negated {@code selected} flags.
 */
public final class ItemSelectedComparator<T> implements Comparator<T> {

    /** The previous comparator in the chain. */
    public final Comparator<T> comparator;

    /**
     * The constructor accepts only ItemIndexComparator, which fixes this as the last key in the
     * chain.
     */
    public ItemSelectedComparator(ItemIndexComparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(T a, T b) {
        int previousResult = comparator.compare(a, b);
        // Negating the flags puts selected chips first. If a is selected and b is not,
        // compareValues(false, true) is negative, so a comes first.
        return previousResult != 0
                ? previousResult
                : ComparisonsKt.compareValues(
                        Boolean.valueOf(!((FilterChipItem) a).selected),
                        Boolean.valueOf(!((FilterChipItem) b).selected));
    }
}
