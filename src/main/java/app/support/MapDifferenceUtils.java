/*
 * Static helpers, one per category (differing, common, left-only and right-only entries), that
 * forward to a SortedMapDifference's _2 accessors and return the result as a raw Map.
 */
package app.support;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public final class MapDifferenceUtils<K, V> {
    public static Map getEntriesDiffering(SortedMapDifference diff) {
        // Returns whatever the accessor returns, without copying it.
        Map entriesDiffering = diff.entriesDiffering_2();
        return entriesDiffering;
    }

    public static Map getEntriesInCommon(SortedMapDifference diff) {
        Map entriesInCommon = diff.entriesInCommon_2();
        return entriesInCommon;
    }

    public static Map getEntriesOnlyOnLeft(SortedMapDifference diff) {
        Map entriesOnLeft = diff.entriesOnlyOnLeft_2();
        return entriesOnLeft;
    }

    public static Map getEntriesOnlyOnRight(SortedMapDifference diff) {
        Map entriesOnlyOnRight = diff.entriesOnlyOnRight_2();
        return entriesOnlyOnRight;
    }
}
