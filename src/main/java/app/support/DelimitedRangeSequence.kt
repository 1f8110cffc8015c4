/*
 * Lazily splits input into IntegerRange pieces lying between the matches that getNextMatch reports
 * as (index, length) pairs, with the search starting at startIndex. Each iterator computes one
 * range ahead in calculateNext and caches it in nextRange; hasNext and next share the state flag,
 * so either one may trigger that computation.
 */
package app.support

class DelimitedRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntegerRange> {

    override fun iterator(): Iterator<IntegerRange> {
        return object : Iterator<IntegerRange> {
            // 0 -> Calculated that No Next Exists, hasNext() called -> false
            // 1 -> Calculated that Next Exists, hasNext() called -> true
            // -1 -> Not Calculated, need to call calculateNext() for next value
            private var state = -1

            private var currentStartIndex: Int = RangeUtils.coerceIn(startIndex, 0, input.length)
            private var nextSearchIndex: Int = currentStartIndex
            private var nextRange: IntegerRange? = null
            private var matchCount = 0

            private fun calculateNext() {
                if (nextSearchIndex < 0) {
                    state = 0
                    nextRange = null
                    return
                } else if (limit > 0 && ++matchCount >= limit || nextSearchIndex > input.length) {
                    nextRange = IntegerRange(currentStartIndex, input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val (index, length) = getNextMatch(input, nextSearchIndex) ?: run {
                        nextRange = IntegerRange(currentStartIndex, input.lastIndex)
                        nextSearchIndex = -1
                        // No further match: the rest of the input becomes the final range, and
                        // nextSearchIndex -1 ends iteration on the following call.
                        state = 1
                        return
                    }

                    nextRange = RangeUtils.until(currentStartIndex, index)
                    currentStartIndex = index + length
                    // A zero-length match would be found again at the same index, so the search
                    // moves one character on.
                    nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                }

                state = 1
            }

            override fun hasNext(): Boolean {
                if (state == -1)
                    calculateNext()
                return state == 1
            }

            override fun next(): IntegerRange {
                if (state == -1)
                    calculateNext()

                if (state == 0)
                    throw NoSuchElementException()

                val result = nextRange
                nextRange = null
                // Resetting to -1 forces the following hasNext or next to compute a fresh range.
                state = -1
                return result as IntegerRange
            }
        }
    }
}
