package com.telvazo.android.presentation.home.view;

import app.support.FilterChipItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders chips with the sticker icon ({@code hasStickerIcon}) before the others.
 *
 * <p>Composed with {@link ItemIndexComparator} as the first criterion.
 */
public final class ItemSelectionComparator<T> implements Comparator<T> {
    /**
     * The arguments are swapped so true sorts first. If only a has the sticker,
     * compareValues(false, true) is negative and a comes first. Both items must be FilterChipItem.
     */
    @Override
    public final int compare(T a, T b) {
        // Sort by hasStickerIcon descending (true before false).
        return ComparisonsKt.compareValues(
                Boolean.valueOf(((FilterChipItem) b).hasStickerIcon()),
                Boolean.valueOf(((FilterChipItem) a).hasStickerIcon()));
    }
}
