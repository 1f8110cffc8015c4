/*
 * Orders int pairs by their smaller element, largest first: (5,4) with min 4 sorts before (3,7)
 * with min 3.
 */
package com.telvazo.live.legacy.features.livestream.video

import kotlin.Pair
import kotlin.math.min

class PairRangeComparator<T> : Comparator<Pair<Int, Int>> {
    override fun compare(o1: Pair<Int, Int>, o2: Pair<Int, Int>): Int {
        return compareValues(min(o2.first, o2.second), min(o1.first, o1.second))
    }
}
